/*
 * Each click creates a new pulse animation and a new end listener that holds this object. Through
 * this object's activity field, that listener reaches the reward manager and the coin store.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Buy-coin button click: a short pulse, a sound, then the reward video flow in
 * BuyCoinRewardVideoAnimationListener.
 */
class BuyCoinRewardVideoClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;
    final ImageView imageView;

    BuyCoinRewardVideoClickListener(BuyCoinActivity activity,
                                 ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Scales from 105% down to 95% around the image's center. One reverse repeat plays the
        // pulse back, so it takes 400 ms in all, and without fill-after the image returns to its
        // normal size.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.05f, .95f, 1.05f, .95f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillAfter(false);
        imageView.startAnimation(scaleAnim);
        activity.coinStore.playSound(8);
        scaleAnim.setAnimationListener(new BuyCoinRewardVideoAnimationListener(this));
    }
}
