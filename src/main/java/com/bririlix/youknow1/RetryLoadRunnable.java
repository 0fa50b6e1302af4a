/*
 * Retries an ad load by calling requestAd on the InterstitialAds that owns the given rewarded
 * video listener.
 */
package com.bririlix.youknow1;

class RetryLoadRunnable implements Runnable {
    final RewardedVideoListener owner;

    RetryLoadRunnable(final RewardedVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.requestAd();
    }
}
