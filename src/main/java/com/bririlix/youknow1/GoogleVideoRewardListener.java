/*
 * Reacts to rewarded-video events for RewardedAds: a confirmed load marks AdMob video as the ready
 * ad type and reports readiness for the current placement, completion reports a successful result,
 * and load failures schedule another load 3 s later through the owner's handler. Open, close and
 * leaving-the-app events are only logged.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bririlix.youknow1.util.Logger;

/**
 * Rewarded-video callbacks for RewardedAds, logging each event to Flurry.
 */
class GoogleVideoRewardListener implements RewardedVideoAdListener {
    final RewardedAds owner;

    GoogleVideoRewardListener(RewardedAds owner) {
        this.owner = owner;
    }

    public void onRewardedVideoAdLoaded() {
        // The load callback alone does not report readiness: if the ad object is missing or
        // isLoaded() is false, GoogleVideoNotLoadedRunnable is posted after 3000 ms instead.
        if (this.owner.googleVideoAd == null || !this.owner.googleVideoAd.isLoaded()) {
            FlurryAgent.logEvent("GoogleVideo:Not Loaded", true);
            this.owner.handler.postDelayed(new GoogleVideoNotLoadedRunnable(this), 3000);
            return;
        }
        this.owner.adType = AppConfig.AdNetwork.AD_GoogleVideoAdMob;
        FlurryAgent.logEvent("GoogleVideo:Loaded", true);
        this.owner.notifyAdReady(this.owner.placement);
    }

    public void onRewardedVideoStarted() {
    }

    public void onRewardedVideoCompleted() {
        // The reward is reported here on completion; onRewarded below does nothing.
        this.owner.notifyAdResult(AppConfig.AdNetwork.AD_GoogleVideoAdMob, true);
    }

    public void onRewardedVideoAdLeftApplication() {
        Logger.logTagged("AAA", "Ad left application!");
        FlurryAgent.logEvent("GoogleVideo:LeftApp", true);
    }

    public void onRewardedVideoAdClosed() {
        Logger.logTagged("AAA", "Ad is closed!");
        FlurryAgent.logEvent("GoogleVideo:Closed", true);
    }

    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.logTagged("AAA", "Ad failed to load! error code: " + errorCode);
        FlurryAgent.logEvent("GoogleVideo:Failed", true);
        FlurryAgent.logEvent("GoogleVideo:Failed ErrorCode:" + errorCode, true);
        // Each failure posts one more startLoad 3000 ms later.
        this.owner.handler.postDelayed(new GoogleVideoRetryTask(this), 3000);
    }

    public void onRewarded(RewardItem rewardItem) {
    }

    public void onRewardedVideoAdOpened() {
        FlurryAgent.logEvent("GoogleVideo:Opened", true);
    }
}
