package com.bririlix.youknow1;

    /**
     * Posted task that requests a new ad again.
     */
    class CallbackReloadRunnable implements Runnable {
        final InterstitialReloadCallback outer;

        CallbackReloadRunnable(InterstitialReloadCallback outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.ads.requestAd();
        }
    }
