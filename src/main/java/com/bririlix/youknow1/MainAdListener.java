/*
 * Interstitial ad callbacks for MainActivity that log each event with the current ad type and act
 * on the placement. For placement 1, a closed ad ends the app through exitApp(true) and a failed
 * one through exitApp(false). For every other placement, either outcome asks adController for a
 * fresh ad.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.util.Logger;

class MainAdListener implements InterstitialAds.AdEventListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(int placement) {
        Logger.logTagged("AAA", "interstitial_ads onReady : " + activity.adController.getAdType());
    }

    @Override
    public void onAdDismissed(int placement) {
        if (placement == 1) {
            Logger.logTagged("AAA", "interstitial_ads_exit onClose : " + activity.adController.getAdType());
            activity.exitApp(true);
        } else {
            Logger.logTagged("AAA", "interstitial_ads onClose : " + activity.adController.getAdType());
            activity.adController.loadAd();
        }
    }

    @Override
    public void onAdShown(int placement) {
        Logger.logTagged("AAA", "interstitial_ads onOpen : " + activity.adController.getAdType());
    }

    @Override
    public void onAdFailed(int placement) {
        // A failed placement-1 ad still leads to exitApp, so the user is not kept waiting on an
        // ad.
        if (placement == 1) {
            Logger.logTagged("AAA", "interstitial_ads_exit onFail : " + activity.adController.getAdType());
            activity.exitApp(false);
        } else {
            Logger.logTagged("AAA", "interstitial_ads onFail : " + activity.adController.getAdType());
            activity.adController.loadAd();
        }
    }
}
