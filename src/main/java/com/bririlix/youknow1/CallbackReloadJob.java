package com.bririlix.youknow1;

    /**
     * Posted task that requests a new interstitial ad.
     */
    class CallbackReloadJob implements Runnable {
        final InterstitialTapsellRequestListener outer;

        CallbackReloadJob(InterstitialTapsellRequestListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
