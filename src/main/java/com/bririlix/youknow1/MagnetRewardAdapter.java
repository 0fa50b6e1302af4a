package com.bririlix.youknow1;

import com.magnetadservices.sdk.MagnetRewardListener;

/**
 * Passes the Magnet reward outcome straight to RewardedAds.
 */
class MagnetRewardAdapter implements MagnetRewardListener {
    final RewardedAds owner;

    MagnetRewardAdapter(RewardedAds ia) {
        this.owner = ia;
    }

    public void onFinish(boolean success) {
        this.owner.notifyAdResult(AppConfig.AdNetwork.AD_Magnet, success);
    }
}
