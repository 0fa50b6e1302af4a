/*
 * Task that, when run, makes the owner of its AdMobBannerListener show an AdMob ad.
 */
package com.bririlix.youknow1;

class AdMobLoadRunnable implements Runnable {
    final AdMobBannerListener owner;

    AdMobLoadRunnable(AdMobBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.showAd(AppConfig.AdNetwork.AD_AdMob);
    }
}
