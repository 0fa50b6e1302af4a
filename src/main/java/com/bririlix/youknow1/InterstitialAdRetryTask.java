/*
 * A Runnable for delayed posting; when run, it calls requestAd on the owner of its
 * InterstitialAdListener.
 */
package com.bririlix.youknow1;

class InterstitialAdRetryTask implements Runnable {
    final InterstitialAdListener owner;
    InterstitialAdRetryTask(InterstitialAdListener owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.owner.requestAd();
    }
}
