package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Click handler for a main-screen image: pulses the image, plays a sound, then hands off to
 * MainAboutAnimationListener once the pulse ends.
 */
class MainAboutClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView imageView;

    MainAboutClickListener(MainActivity activity,ImageView imageView) {
        this.activity = activity;
        this.imageView=imageView;
    }

    @Override
    public void onClick(View v) {
        // Shrinks to 80% around the centre and reverses back. That is 200 ms each way, 400 ms in
        // all, ending at full size.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, .8f, 1f, .8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        // Fill-after holds the last frame, which after the reverse is full size, so the image does
        // not jump back.
        scaleAnim.setFillAfter(true);
        imageView.startAnimation(scaleAnim);
        // The sound starts with the animation, not when it ends.
        activity.coinStore.playSound(8);
        // Set after startAnimation, but it still catches the end because the animation runs on
        // later frames.
        scaleAnim.setAnimationListener(new MainAboutAnimationListener(this));
    }
}
