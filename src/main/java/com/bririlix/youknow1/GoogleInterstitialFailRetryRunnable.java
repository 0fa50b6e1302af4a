/*
 * Runs after a failed Google interstitial load and starts a new load on the listener's RewardedAds
 * owner.
 */
package com.bririlix.youknow1;

    class GoogleInterstitialFailRetryRunnable implements Runnable {
        final GoogleInterstitialAdListener listener;

        GoogleInterstitialFailRetryRunnable(GoogleInterstitialAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.owner.startLoad();
        }
    }
