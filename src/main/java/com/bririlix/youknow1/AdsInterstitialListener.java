/*
 * Receives interstitial ad events for the ads gift activity and logs each one with the ad type. On
 * a close or a failure it decides what happens next. An ad with id 1 ends the activity through
 * closeActivity, with true after a close and false after a failure. Any other id loads a new ad,
 * so one is ready for the next show.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.util.Logger;

class AdsInterstitialListener implements InterstitialAds.AdEventListener {
    final AdsGiftActivity activity;

    AdsInterstitialListener(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(int adId) {
        Logger.logTagged("AAA", "interstitial_ads onReady : " + this.activity.interstitialAds.getAdType());
    }

    @Override
    public void onAdDismissed(int adId) {
        // The early return keeps the id 1 path from also reloading an ad.
        if (adId == 1) {
            Logger.logTagged("AAA", "interstitial_ads_exit onClose : " + this.activity.interstitialAds.getAdType());
            this.activity.closeActivity(true);
            return;
        }
        Logger.logTagged("AAA", "interstitial_ads onClose : " + this.activity.interstitialAds.getAdType());
        this.activity.interstitialAds.loadAd();
    }

    @Override
    public void onAdShown(int adId) {
        Logger.logTagged("AAA", "interstitial_ads onOpen : " + this.activity.interstitialAds.getAdType());
    }

    @Override
    public void onAdFailed(int adId) {
        if (adId == 1) {
            Logger.logTagged("AAA", "interstitial_ads_exit onFail : " + this.activity.interstitialAds.getAdType());
            this.activity.closeActivity(false);
            return;
        }
        Logger.logTagged("AAA", "interstitial_ads onFail : " + this.activity.interstitialAds.getAdType());
        this.activity.interstitialAds.loadAd();
    }
}
