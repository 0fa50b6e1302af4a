package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * End of the buy-coin button's press on the buy-coin screen itself: there is nothing to open.
 */
class BuyCoinLayoutAnimListener implements Animation.AnimationListener {
    final BuyCoinLayoutClickListener owner;

    BuyCoinLayoutAnimListener(BuyCoinLayoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Left empty, so only the press effect plays and nothing follows it.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
