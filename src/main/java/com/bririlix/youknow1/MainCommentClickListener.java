/*
 * Lets the comment button's action wait for its press feedback, because the work happens only in
 * the end callback.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * MainActivity comment button click: presses to 80% and back over 400 ms, plays sound 8, and
 * MainCommentAnimationListener acts when the animation ends.
 */
class MainCommentClickListener implements View.OnClickListener {
    final MainActivity activity;
    final ImageView imageView;

    @Override
    public void onClick(View v) {
        // Shrinks to 0.8 around the image's centre; one REVERSE repeat brings it back.
        ScaleAnimation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        imageView.startAnimation(anim);
        // The sound plays at the start of the press, not when the animation ends.
        this.activity.coinStore.playSound(8);
        // Set within the same click callback, before the animation can finish.
        anim.setAnimationListener(new MainCommentAnimationListener(this));
    }

    MainCommentClickListener(MainActivity activity, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }
}
