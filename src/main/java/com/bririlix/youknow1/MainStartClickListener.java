/*
 * Handles a press on the main screen's start image. It pulses the image view, calls
 * coinStore.playSound(8) and leaves the next step to MainStartAnimationListener, which acts when
 * the pulse ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class MainStartClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView imageView;
    MainStartClickListener(MainActivity activity, ImageView imageView) {
        this.imageView = imageView;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The image shrinks to 80% and back in two 200 ms halves, so the sessions check runs about
        // 400 ms after the tap.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, .8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
        activity.coinStore.playSound(8);
        animation.setAnimationListener(new MainStartAnimationListener(this));
    }
}
