/*
 * Routes interstitial ad callbacks for GameActivity by placement number. Dismissal and failure
 * share one rule: placement 1 calls goToNextLevel(false), placement 3 calls goToNextLevel(true),
 * and any other placement only reloads the ad without advancing. Load and show events are only
 * logged with the ad's current type.
 */
package com.bririlix.youknow1;

import android.util.Log;

class GameInterstitialListener implements InterstitialAds.AdEventListener {
    final GameActivity activity;

    GameInterstitialListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(int placement) {
        Log.d("AAA", "interstitial_ads onReady : " + activity.interstitialAds.getAdType());
    }

    @Override
    public void onAdDismissed(int placement) {
        // The default of true is kept only for placement 3. Placement 1 clears it, and other
        // placements return before goToNextLevel is reached; for example, placement 2 logs, calls
        // loadAd and stops.
        boolean startNextScreen = true;
        if (placement == 1) {
            Log.d("AAA", "interstitial_ads_exit onClose : " + activity.interstitialAds.getAdType());
            startNextScreen = false;
        } else if (placement == 3) {
            Log.d("AAA", "interstitial_ads_next_level onFail : " + activity.interstitialAds.getAdType());
        } else {
            Log.d("AAA", "interstitial_ads onClose : " + activity.interstitialAds.getAdType());
            activity.interstitialAds.loadAd();
            return;
        }
        activity.goToNextLevel(startNextScreen);
    }

    @Override
    public void onAdShown(int placement) {
        Log.d("AAA", "interstitial_ads onOpen : " + activity.interstitialAds.getAdType());
    }

    @Override
    public void onAdFailed(int placement) {
        // Uses the same placement rule as onAdDismissed, so an ad that fails to show moves the
        // game on exactly as a closed one does.
        boolean startNextScreen = true;
        if (placement == 1) {
            Log.d("AAA", "interstitial_ads_exit onFail : " + activity.interstitialAds.getAdType());
            startNextScreen = false;
        } else if (placement == 3) {
            Log.d("AAA", "interstitial_ads_next_level onFail : " + activity.interstitialAds.getAdType());
        } else {
            Log.d("AAA", "interstitial_ads onFail : " + activity.interstitialAds.getAdType());
            activity.interstitialAds.loadAd();
            return;
        }
        activity.goToNextLevel(startNextScreen);
    }
}
