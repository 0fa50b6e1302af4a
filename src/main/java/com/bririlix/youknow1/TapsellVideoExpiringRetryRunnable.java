/*
 * Re-requests a Tapsell ad through the outer request listener's owner when this delayed task runs
 * after expiry.
 */
package com.bririlix.youknow1;

    class TapsellVideoExpiringRetryRunnable implements Runnable {
        final InterstitialTapsellRequestListener outer;

        TapsellVideoExpiringRetryRunnable(InterstitialTapsellRequestListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
