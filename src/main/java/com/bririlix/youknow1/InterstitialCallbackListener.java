/*
 * Routes RankActivity's interstitial callbacks by ad code. For code 1, a dismissal or a failure
 * ends in exitActivity, and the boolean tells the two cases apart. For any other code, both events
 * load a new interstitial. Load and show events are only logged with the current ad type.
 */
package com.bririlix.youknow1;

import android.util.Log;

    class InterstitialCallbackListener implements InterstitialAds.AdEventListener {
        final RankActivity activity;

        InterstitialCallbackListener(RankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(int adCode) {
            Log.d("AAA", "interstitial_ads onReady : " + activity.interstitialAds.getAdType());
        }

        @Override
        public void onAdDismissed(int adCode) {
            // Code 1 exits with true after the ad closes, and every other code reloads.
            if (adCode == 1) {
                Log.d("AAA", "interstitial_ads_exit onClose : " + activity.interstitialAds.getAdType());
                activity.exitActivity(true);
            } else {
                Log.d("AAA", "interstitial_ads onClose : " + activity.interstitialAds.getAdType());
                activity.interstitialAds.loadAd();
            }
        }

        @Override
        public void onAdShown(int adCode) {
            Log.d("AAA", "interstitial_ads onOpen : " + activity.interstitialAds.getAdType());
        }

        @Override
        public void onAdFailed(int adCode) {
            // A failed code 1 ad still exits, passing false, so a missing ad does not block
            // leaving the screen.
            if (adCode == 1) {
                Log.d("AAA", "interstitial_ads_exit onFail : " + activity.interstitialAds.getAdType());
                activity.exitActivity(false);
            } else {
                Log.d("AAA", "interstitial_ads onFail : " + activity.interstitialAds.getAdType());
                activity.interstitialAds.loadAd();
            }

        }
    }
