package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Shares the app's APK once the send icon's press animation ends.
 */
class SendApkAnimationListener implements Animation.AnimationListener {
    /**
     * The click listener that played the animation; its main activity owns the coin store that
     * does the sharing.
     */
    final MainSendApkClickListener owner;

    SendApkAnimationListener(MainSendApkClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.mainActivity.coinStore.shareApp();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
