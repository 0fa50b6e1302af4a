/*
 * Handles a tap on the buy-coin frame in AdsGiftActivity by starting a press animation and playing
 * a sound. It then hands control to AdsGiftBuyCoinAnimationListener, which reads activity from
 * this object.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

class AdsGiftToolbarBuyCoinClickListener implements View.OnClickListener {

	final AdsGiftActivity activity;

    final FrameLayout frameLayout;

    AdsGiftToolbarBuyCoinClickListener(AdsGiftActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.frameLayout = frameLayout;
    }

    /**
     * Animates the whole frame rather than one image, then opens the buy screen from
     * AdsGiftBuyCoinAnimationListener once the animation finishes.
     */
    public void onClick(View view) {
        // Shrinks the frame to 80% around its centre over 200 ms, and one REVERSE repeat grows it
        // back, for 400 ms in all; fillAfter keeps the final transform.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8F, 1, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setFillAfter(true);
        frameLayout.startAnimation(scaleAnimation);
        activity.gameHelper.playSound(8);
        // The listener is attached in the same click handler, before the UI thread draws the first
        // animation frame, so the end callback still reaches it.
        scaleAnimation.setAnimationListener(new AdsGiftBuyCoinAnimationListener(this));
    }

}
