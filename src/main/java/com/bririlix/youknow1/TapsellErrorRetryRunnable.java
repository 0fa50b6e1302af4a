package com.bririlix.youknow1;

/**
 * Starts a new load on the owning interstitial when it runs.
 */
class TapsellErrorRetryRunnable implements Runnable {
    TapsellErrorRetryRunnable(InterstitialAds2.RefreshCallback callback) {
        this.callback = callback;
    }

    final InterstitialAds2.RefreshCallback callback;

    @Override
    public void run() {
        this.callback.owner.startLoad();
    }
}
