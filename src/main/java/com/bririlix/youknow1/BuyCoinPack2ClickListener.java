/*
 * Handles a tap on the pack-2 coin image: marks the activity busy, shows the pack-2 progress view,
 * plays a press animation with sound 8, and hands the rest to BuyCoinPack2AnimationListener when
 * the animation ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

class BuyCoinPack2ClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;
    final ImageView coinImage;

    BuyCoinPack2ClickListener(BuyCoinActivity activity, ImageView coin) {
        this.activity = activity;
        this.coinImage = coin;
    }

    public void onClick(View v) {
        // Ignores taps while a purchase is in progress; BuyCoinPack2AnimationListener clears the flag only
        // on the offline path.
        if (!this.activity.isProcessing) {
            this.activity.isProcessing = true;
            this.activity.buy2Progress.setVisibility(View.VISIBLE);
            // Scales from 105% to 95% around the image's centre; a 200 ms duration with one repeat
            // gives two passes, 400 ms in all.
            Animation anim = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(-1);
            anim.setFillAfter(false);
            this.coinImage.startAnimation(anim);
            this.activity.coinStore.playSound(8);
            anim.setAnimationListener(new BuyCoinPack2AnimationListener(this));
        }
    }
}
