package com.bririlix.youknow1;

/**
 * Starts a new load on the interstitial when it runs.
 */
class InterstitialRetryRunnable implements Runnable {
    final InterstitialAds2 target;
    InterstitialRetryRunnable(InterstitialAds2 target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.startLoad();
    }
}
