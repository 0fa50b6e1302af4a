/*
 * Posted after a Magnet banner failure; when run, calls the host AdManager's showAd with
 * AD_Magnet.
 */
package com.bririlix.youknow1;

class MagnetRetryTask implements Runnable {
    final MagnetBannerAdListener owner;

    MagnetRetryTask(MagnetBannerAdListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.host.showAd(AppConfig.AdNetwork.AD_Magnet);
    }
}
