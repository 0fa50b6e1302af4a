/*
 * Re-requests a Tapsell ad through the outer request listener's owner when this delayed task runs
 * after no ad.
 */
package com.bririlix.youknow1;

    class TapsellVideoNoAdRetryRunnable implements Runnable {
        final InterstitialTapsellRequestListener outer;

        TapsellVideoNoAdRetryRunnable(InterstitialTapsellRequestListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
