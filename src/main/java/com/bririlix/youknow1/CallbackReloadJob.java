package com.bririlix.youknow1;

    /**
     * Posted task that requests a new interstitial ad.
     */
    class CallbackReloadJob implements Runnable {
        final InterstitialReloadCallback outer;

        CallbackReloadJob(InterstitialReloadCallback outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.ads.requestAd();
        }
    }
