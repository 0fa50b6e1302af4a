package com.bririlix.youknow1;

    /**
     * Posted task that requests a new ad again.
     */
    class CallbackReloadRunnable implements Runnable {
        final InterstitialTapsellRequestListener outer;

        CallbackReloadRunnable(InterstitialTapsellRequestListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
