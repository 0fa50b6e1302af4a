/*
 * Hides the gift activity's toast layout as soon as the animation this listener is attached to
 * finishes; the start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

class AdsGiftAnimationListener implements Animation.AnimationListener {
    final AdsGiftActivity activity;

    AdsGiftAnimationListener(AdsGiftActivity adsGiftActivity) {
        this.activity = adsGiftActivity;
    }

    /**
     * GONE rather than INVISIBLE, so the layout also stops taking space.
     */
    public void onAnimationEnd(Animation animation) {
        this.activity.toastLayout.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
