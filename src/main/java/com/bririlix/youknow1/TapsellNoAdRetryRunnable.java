package com.bririlix.youknow1;

/**
 * Starts a new load on the owning interstitial when it runs.
 */
class TapsellNoAdRetryRunnable implements Runnable {
    TapsellNoAdRetryRunnable(InterstitialAds2.RefreshCallback outer) {
        this.outer = outer;
    }

    final InterstitialAds2.RefreshCallback outer;

    @Override
    public void run() {
        this.outer.owner.startLoad();
    }
}
