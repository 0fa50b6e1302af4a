package com.bririlix.youknow1;

    /**
     * Posted task that asks for a new interstitial ad.
     */
    class CallbackReloadTask implements Runnable {
        final InterstitialReloadCallback outer;

        CallbackReloadTask(InterstitialReloadCallback outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.ads.requestAd();
        }
    }
