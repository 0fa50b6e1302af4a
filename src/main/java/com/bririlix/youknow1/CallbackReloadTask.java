package com.bririlix.youknow1;

    /**
     * Posted task that asks for a new interstitial ad.
     */
    class CallbackReloadTask implements Runnable {
        final FreeCoinLoader outer;

        CallbackReloadTask(FreeCoinLoader outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
