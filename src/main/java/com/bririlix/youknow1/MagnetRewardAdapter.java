/*
 * Reports Magnet's onFinish flag to RewardedAds.notifyAdResult tagged as AD_Magnet, so false is
 * passed on as an unsuccessful result.
 */
package com.bririlix.youknow1;

import com.magnetadservices.sdk.MagnetRewardListener;

/**
 * Passes the Magnet reward outcome straight to RewardedAds.
 */
class MagnetRewardAdapter implements MagnetRewardListener {
    final RewardedAds owner;

    MagnetRewardAdapter(RewardedAds owner) {
        this.owner = owner;
    }

    public void onFinish(boolean success) {
        this.owner.notifyAdResult(AppConfig.AdNetwork.AD_Magnet, success);
    }
}
