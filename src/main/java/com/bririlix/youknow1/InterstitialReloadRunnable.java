/*
 * Asks the referenced InterstitialAds to request a new ad when this posted task runs.
 */
package com.bririlix.youknow1;

    class InterstitialReloadRunnable implements Runnable {
        final InterstitialAds target;

        InterstitialReloadRunnable(InterstitialAds target) {
            this.target = target;
        }

        @Override
        public void run() {
            target.requestAd();
        }
    }
