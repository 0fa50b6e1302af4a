package com.bririlix.youknow1;

import com.magnetadservices.sdk.MagnetRewardListener;

/**
 * Passes the Magnet reward outcome straight to InterstitialAds2.
 */
class MagnetRewardAdapter implements MagnetRewardListener {
    final InterstitialAds2 owner;

    MagnetRewardAdapter(InterstitialAds2 ia) {
        this.owner = ia;
    }

    public void onFinish(boolean success) {
        this.owner.notifyAdResult(AppConfig.AdNetwork.AD_Magnet, success);
    }
}
