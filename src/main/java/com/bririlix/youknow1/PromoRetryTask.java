package com.bririlix.youknow1;

/**
 * Re-requests the ad through the listener's owner.
 */
class PromoRetryTask implements Runnable {
    final InterstitialAdListener owner;
    PromoRetryTask(InterstitialAdListener owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.owner.requestAd();
    }
}
