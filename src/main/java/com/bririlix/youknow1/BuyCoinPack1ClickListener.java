/*
 * Handles a tap on the first coin pack. It marks the activity busy, shows its progress view,
 * pulses the icon and plays sound 8, then leaves the store check and purchase request to
 * BuyCoinPack1AnimationListener once the pulse ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class BuyCoinPack1ClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;
    final ImageView icon;

    BuyCoinPack1ClickListener(BuyCoinActivity buyCoinActivity, ImageView imageView) {
        this.activity = buyCoinActivity;
        this.icon = imageView;
    }

    public void onClick(View v) {
        // Taps are ignored while isProcessing is true, so only one purchase flow runs at a time.
        if (!this.activity.isProcessing) {
            this.activity.isProcessing = true;
            this.activity.buy1Progress.setVisibility(View.VISIBLE);
            ScaleAnimation animation = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setRepeatCount(1);
            animation.setRepeatMode(-1);
            animation.setFillAfter(false);
            this.icon.startAnimation(animation);
            this.activity.coinStore.playSound(8);
            // Attaching the listener after startAnimation still works, because the animation only
            // begins on a later frame.
            animation.setAnimationListener(new BuyCoinPack1AnimationListener(this));
        }
    }
}
