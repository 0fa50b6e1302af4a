/*
 * When run, calls requestAd on the owner of the given MagnetInterstitialListener, starting another
 * ad request.
 */
package com.bririlix.youknow1;

class MagnetInterstitialRetryTask implements Runnable {
    final MagnetInterstitialListener owner;

    MagnetInterstitialRetryTask(MagnetInterstitialListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.requestAd();
    }
}
