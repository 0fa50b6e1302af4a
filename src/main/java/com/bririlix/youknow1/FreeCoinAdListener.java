/*
 * Interstitial ad callbacks for a FreeCoinActivity that log each event with the current ad type
 * and choose the next step by placement. For placement 1, a closed ad ends the activity through
 * exitActivity(true) and a failed one through exitActivity(false). For every other placement,
 * either outcome asks adsController to load a new ad.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.util.Logger;

class FreeCoinAdListener implements InterstitialAds.AdEventListener {
    final FreeCoinActivity activity;

    FreeCoinAdListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(int placement) {
        Logger.logTagged("AAA", "interstitial_ads onReady : " + activity.adsController.getAdType());
    }

    @Override
    public void onAdDismissed(int placement) {
        if (placement == 1) {
            Logger.logTagged("AAA", "interstitial_ads_exit onClose : " + activity.adsController.getAdType());
            activity.exitActivity(true);
        } else {
            Logger.logTagged("AAA", "interstitial_ads onClose : " + activity.adsController.getAdType());
            activity.adsController.loadAd();
        }
    }

    @Override
    public void onAdShown(int placement) {
        Logger.logTagged("AAA", "interstitial_ads onOpen : " + activity.adsController.getAdType());
    }

    @Override
    public void onAdFailed(int placement) {
        // A failed placement-1 ad still leads to exitActivity, so leaving never waits on an ad.
        if (placement == 1) {
            Logger.logTagged("AAA", "interstitial_ads_exit onFail : " + activity.adsController.getAdType());
            activity.exitActivity(false);
        } else {
            Logger.logTagged("AAA", "interstitial_ads onFail : " + activity.adsController.getAdType());
            activity.adsController.loadAd();
        }
    }
}
