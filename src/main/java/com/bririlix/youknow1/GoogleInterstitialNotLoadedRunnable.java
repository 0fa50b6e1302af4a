/*
 * Runs when a Google interstitial reported loaded but was not ready, and starts a new load on the
 * RewardedAds owner.
 */
package com.bririlix.youknow1;

    class GoogleInterstitialNotLoadedRunnable implements Runnable {
        final GoogleInterstitialAdListener listener;

        GoogleInterstitialNotLoadedRunnable(GoogleInterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.owner.startLoad();
        }
    }
