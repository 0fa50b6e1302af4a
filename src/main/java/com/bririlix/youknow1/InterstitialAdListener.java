package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.bririlix.youknow1.util.Logger;

/**
 * Google interstitial listener of InterstitialAds: a loaded ad is offered to the owner's
 * listener, failures retry after 3 seconds.
 */
class InterstitialAdListener extends AdListener {
    final InterstitialAds owner;

    InterstitialAdListener(InterstitialAds owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // onAdLoaded can arrive without a usable ad. In that case a retry is scheduled and the
        // owner is not notified.
        if (owner.googleInterstitialAd != null && owner.googleInterstitialAd.isLoaded()) {
            // adType is set before notifyAdAvailable, so the owner already holds AdMob as the
            // source when notified.
            owner.adType = AppConfig.AdNetwork.AD_GoogleAdMob;
            FlurryAgent.logEvent("GoogleInterstitial:Loaded", true);
            owner.notifyAdAvailable(owner.placement);
        } else {
            FlurryAgent.logEvent("GoogleInterstitial:Not Loaded", true);
            owner.handler.postDelayed(new DelayedRefreshRunnable(this), 3000);
        }
    }

    @Override
    public void onAdFailedToLoad(int error) {
        Logger.logTagged("AAA", "Ad failed to load! error code: " + error);
        FlurryAgent.logEvent("GoogleInterstitial:Failed", true);
        // A failure and an unusable load both retry through owner.handler after 3000 ms.
        owner.handler.postDelayed(new InterstitialAdRetryTask(this), 3000);
    }

    @Override
    public void onAdClosed() {
        Logger.logTagged("AAA", "Ad is closed!");
        FlurryAgent.logEvent("GoogleInterstitial:Closed", true);
        owner.onAdIdle(owner.placement);
    }
}
