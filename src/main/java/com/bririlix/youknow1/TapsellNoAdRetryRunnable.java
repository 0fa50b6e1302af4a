package com.bririlix.youknow1;

/**
 * Starts a new load on the owning interstitial when it runs.
 */
class TapsellNoAdRetryRunnable implements Runnable {
    TapsellNoAdRetryRunnable(InterstitialAds2.RefreshCallback callback) {
        this.callback = callback;
    }

    final InterstitialAds2.RefreshCallback callback;

    @Override
    public void run() {
        this.callback.owner.startLoad();
    }
}
