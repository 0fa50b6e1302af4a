package com.bririlix.youknow1;

/**
 * Posted by InterstitialTapsellRequestListener to reload its owner later.
 */
class InterstitialTapsellNoAdRetryTask implements Runnable {
    final InterstitialTapsellRequestListener loader;

    InterstitialTapsellNoAdRetryTask(InterstitialTapsellRequestListener listener) {
        this.loader = listener;
    }

    public void run() {
        // loader.owner is the InterstitialAds that made the request; it asks again.
        this.loader.owner.requestAd();
    }
}
