package com.bririlix.youknow1;

/**
 * Posted by InterstitialTapsellRequestListener to reload its owner later.
 */
class InterstitialTapsellErrorRetryTask implements Runnable {
    final InterstitialTapsellRequestListener loader;

    InterstitialTapsellErrorRetryTask(InterstitialTapsellRequestListener listener) {
        this.loader = listener;
    }

    public void run() {
        // loader.owner is the InterstitialAds that made the request, and it is asked for a new ad.
        this.loader.owner.requestAd();
    }
}
