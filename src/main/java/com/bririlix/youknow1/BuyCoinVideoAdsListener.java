/*
 * Receives rewarded-ad callbacks for BuyCoinActivity. A shown ad from a real network grants the
 * reward through grantAdReward, and any other result shows a toast that the ad was not fully
 * watched. Closing or failing calls loadAd again, while ready and shown only log the current ad
 * type.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.widget.Toast;

class BuyCoinVideoAdsListener implements RewardedAds.AdCallback {
    final BuyCoinActivity activity;

    @Override
    public void onAdReady(int index) {
        Log.d("AAA", "video_ads onReady : " + this.activity.rewardManager.getAdType());
    }

    @Override
    public void onAdResult(AppConfig.AdNetwork network, boolean showed) {
        // Both checks are needed: showed true with network AD_Null still takes the not-watched
        // branch.
        if (showed && network != AppConfig.AdNetwork.AD_Null) {
            this.activity.grantAdReward("", "", network);
        }
        else {
            this.activity.coinStore.showCustomToast(this.activity.getString(R.string.not_fully_watch), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onAdClosed(int index) {
        Log.d("AAA", "video_ads onClose : " + this.activity.rewardManager.getAdType());
        // Requesting a new ad after close keeps the next one loading.
        this.activity.rewardManager.loadAd();

    }

    @Override
    public void onAdShown(int index) {
        Log.d("AAA", "video_ads onOpen : " + this.activity.rewardManager.getAdType());

    }

    @Override
    public void onAdFailed(int index) {
        Log.d("AAA", "video_ads onFail : " + this.activity.rewardManager.getAdType());
        // Failure also reloads, so one failed ad does not stop later attempts.
        this.activity.rewardManager.loadAd();

    }

    BuyCoinVideoAdsListener(BuyCoinActivity activity) {
        super();
        this.activity = activity;
    }
}
