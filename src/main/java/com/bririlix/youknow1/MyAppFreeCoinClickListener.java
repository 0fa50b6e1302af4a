/*
 * Each click creates a new pulse and a new end listener. The listener gets this object, so it
 * reaches the activity and the image through its fields, and the sound comes from the activity's
 * helper.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Click handler for an image on the my-app screen: same pulse and sound, then MyAppFreeCoinAnimationListener
 * acts when the pulse ends.
 */
class MyAppFreeCoinClickListener implements View.OnClickListener {
    final MyAppActivity activity;
    final ImageView imageView;

    MyAppFreeCoinClickListener(MyAppActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Shrinks to 80% around the center and back in 400 ms over one reverse repeat; fill-after
        // holds the final full-size frame.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, .8f, 1f, .8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillAfter(true);
        imageView.startAnimation(scaleAnim);
        activity.helper.playSound(8);
        scaleAnim.setAnimationListener(new MyAppFreeCoinAnimationListener(this));
    }
}
