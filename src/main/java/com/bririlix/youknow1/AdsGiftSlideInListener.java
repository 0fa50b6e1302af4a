/*
 * Drives the gift toast's slide-in step. The layout is made visible as the incoming animation
 * starts. When that animation ends, the bottom slide-out is queued after a pause, and
 * AdsGiftHideListener hides the layout afterwards.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AdsGiftSlideInListener implements Animation.AnimationListener {

    final AdsGiftActivity activity;
    final double delay;

    AdsGiftSlideInListener(AdsGiftActivity adsGiftActivity, double delay) {
        this.activity = adsGiftActivity;
        this.delay = delay;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation inv;
        inv = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.trans_bottom_out);
        // The delay is in seconds and the offset in milliseconds, so a delay of 2.5 becomes a 2500
        // ms pause with the toast on screen.
        inv.setStartOffset((int) (delay * 1000));
        activity.toastLayout.startAnimation(inv);
        inv.setAnimationListener(new AdsGiftHideListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.toastLayout.setVisibility(View.VISIBLE);

    }
}
