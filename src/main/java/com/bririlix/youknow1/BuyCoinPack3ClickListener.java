/*
 * Handles a tap on the pack-3 coin image: sets the shared isProcessing flag, shows buy3Progress,
 * plays sound 8 with a press animation, and lets BuyCoinPack3AnimationListener decide the outcome
 * once the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class BuyCoinPack3ClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;
    final ImageView coinImage;

    BuyCoinPack3ClickListener(BuyCoinActivity activity, ImageView coin) {
        this.activity = activity;
        this.coinImage = coin;
    }

    public void onClick(View v) {
        // Ignores taps while a purchase is in progress; only the offline path in
        // BuyCoinPack3AnimationListener clears the flag.
        if (!this.activity.isProcessing) {
            this.activity.isProcessing = true;
            this.activity.buy3Progress.setVisibility(View.VISIBLE);
            // Shrinks from 105% to 95% about the centre; 200 ms with one repeat makes two passes,
            // so the end callback comes about 400 ms after the tap.
            Animation anim = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(-1);
            anim.setFillAfter(false);
            this.coinImage.startAnimation(anim);
            this.activity.coinStore.playSound(8);
            anim.setAnimationListener(new BuyCoinPack3AnimationListener(this));
        }
    }
}
