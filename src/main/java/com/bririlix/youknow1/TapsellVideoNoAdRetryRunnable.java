package com.bririlix.youknow1;

    /**
     * Posted task that asks for a new interstitial ad.
     */
    class TapsellVideoNoAdRetryRunnable implements Runnable {
        final FreeCoinLoader outer;

        TapsellVideoNoAdRetryRunnable(FreeCoinLoader outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
