package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class AdsGiftClickListener2 implements View.OnClickListener {

	final AdsGiftActivity activity;

    final FrameLayout frameLayout;

    AdsGiftClickListener2(AdsGiftActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    /**
     * Animates the whole frame rather than one image, then opens the buy screen from
     * AdsGiftBuyCoinAnimationListener once the animation finishes.
     */
    public void onClick(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8F, 1, 0.8F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setFillAfter(true);
        frameLayout.startAnimation(scaleAnimation);
        activity.gameHelper.playSound(8);
        scaleAnimation.setAnimationListener(new AdsGiftBuyCoinAnimationListener(this));
    }

}
