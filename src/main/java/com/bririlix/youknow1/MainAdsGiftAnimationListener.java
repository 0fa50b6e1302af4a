package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens the ads gift screen after the ads gift icon's press animation, once checkInitialSync passes.
 */
class MainAdsGiftAnimationListener implements Animation.AnimationListener {
    final MainAdsGiftClickListener owner;

    MainAdsGiftAnimationListener(MainAdsGiftClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A failed check drops the tap quietly; the press animation and sound have already played.
        if (!owner.mainActivity.checkInitialSync()) return;
        Intent intent = new Intent(owner.mainActivity.getApplicationContext(), AdsGiftActivity.class);
        owner.mainActivity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
