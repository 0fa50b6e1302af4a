/*
 * Re-requests a Tapsell ad through the outer request listener's owner when this delayed task runs
 * after an error.
 */
package com.bririlix.youknow1;

    class TapsellVideoErrorRetryRunnable implements Runnable {
        final InterstitialTapsellRequestListener outer;

        TapsellVideoErrorRetryRunnable(InterstitialTapsellRequestListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            outer.owner.requestAd();
        }
    }
