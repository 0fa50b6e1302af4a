package com.bririlix.youknow1;

/**
 * Reloads the owner of the Magnet interstitial listener later.
 */
class FreeCoinLoadTask implements Runnable {
    final MagnetInterstitialListener owner;

    FreeCoinLoadTask(MagnetInterstitialListener mial) {
        this.owner = mial;
    }

    public void run() {
        this.owner.owner.requestAd();
    }
}
