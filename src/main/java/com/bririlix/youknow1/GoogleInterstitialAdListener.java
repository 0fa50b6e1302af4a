/*
 * Drives the Google interstitial part of RewardedAds. A load is only reported as ready when the
 * interstitial object exists and says it is loaded. A failed load, or a load callback without a
 * loaded ad, schedules startLoad again after 3000 ms. A click sets rewardPending, and the later
 * close reports a result to the owner only when that flag is set. The close then clears the flag
 * for the next ad.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.bririlix.youknow1.util.Logger;

    class GoogleInterstitialAdListener extends AdListener {
        final RewardedAds owner;

        GoogleInterstitialAdListener(RewardedAds owner) {
            super();
            this.owner = owner;
        }
        @Override
        public void onAdClosed() {
            Logger.logTagged("AAA", "Ad is closed!");
            FlurryAgent.logEvent("GoogleInterstitial:Closed", true);
            // The result is reported as successful only when the ad was clicked before closing. A
            // close without a click reports nothing.
            if (owner.rewardPending) owner.notifyAdResult(AppConfig.AdNetwork.AD_GoogleAdMob, true);
            owner.rewardPending = false;
        }

        @Override
        public void onAdFailedToLoad(int error) {
            Logger.logTagged("AAA", "Ad failed to load! error code: " + error);
            FlurryAgent.logEvent("GoogleInterstitial:Failed", true);
            FlurryAgent.logEvent("GoogleInterstitial:Failed ErrorCode:" + error, true);
            //retry after 3 seconds
            // Retries every 3 seconds with no limit while loads fail.
            owner.handler.postDelayed(new GoogleInterstitialFailRetryRunnable(this), 3000);
        }

        @Override
        public void onAdLeftApplication() {
            Logger.logTagged("AAA", "Ad left application!");
            FlurryAgent.logEvent("GoogleInterstitial:LeftApp", true);
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            FlurryAgent.logEvent("GoogleInterstitial:Opened", true);
        }

        @Override
        public void onAdLoaded() {
            // The loaded callback alone is not trusted: both the null check and isLoaded must pass
            // before adType is set and readiness is announced.
            if (owner.googleInterstitialAd != null && owner.googleInterstitialAd.isLoaded()) {
                owner.adType = AppConfig.AdNetwork.AD_GoogleAdMob;
                FlurryAgent.logEvent("GoogleInterstitial:Loaded", true);
                owner.notifyAdReady(owner.placement);
            } else {
                FlurryAgent.logEvent("GoogleInterstitial:Not Loaded", true);
                owner.handler.postDelayed(new GoogleInterstitialNotLoadedRunnable(this), 3000);
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            FlurryAgent.logEvent("GoogleInterstitial:Clicked", true);
            // The flag stays set until onAdClosed reads it and resets it.
            owner.rewardPending = true;
        }

    }
