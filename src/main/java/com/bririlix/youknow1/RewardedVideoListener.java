/*
 * Handles AdMob rewarded video callbacks for InterstitialAds. A confirmed load sets the owner's ad
 * type and notifies its placement. An unconfirmed load or a failure posts a retry to the owner's
 * handler after 3 seconds. Closing hands the placement back through onAdIdle, and the other
 * callbacks only log to Flurry or do nothing.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bririlix.youknow1.util.Logger;

class RewardedVideoListener implements RewardedVideoAdListener {
    final InterstitialAds owner;

    RewardedVideoListener(final InterstitialAds owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The loaded callback alone is not enough: the ad must exist and report isLoaded before it
        // is announced.
        if (owner.rewardedVideoAd != null && owner.rewardedVideoAd.isLoaded()) {
            owner.adType = AppConfig.AdNetwork.AD_GoogleVideoAdMob;
            FlurryAgent.logEvent("GoogleVideo:Loaded", true);
            owner.notifyAdAvailable(owner.placement);
        } else {
            FlurryAgent.logEvent("GoogleVideo:Not Loaded", true);
            owner.handler.postDelayed(new RetryLoadRunnable(this), 3000);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.logTagged("AAA", "Ad failed to load! error code: " + i);
        FlurryAgent.logEvent("GoogleVideo:Failed", true);
        FlurryAgent.logEvent("GoogleVideo:Failed ErrorCode:" + i, true);
        // Each failure queues one more retry, and this code sets no limit on attempts.
        owner.handler.postDelayed(new RetryLoadRunnable(this), 3000);
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.logTagged("AAA", "Ad left application!");
        FlurryAgent.logEvent("GoogleVideo:LeftApp", true);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.logTagged("AAA", "Ad is closed!");
        FlurryAgent.logEvent("GoogleVideo:Closed", true);
        // Marks the placement idle once the video is dismissed.
        owner.onAdIdle(owner.placement);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        FlurryAgent.logEvent("GoogleVideo:Opened", true);
    }
}
