/*
 * Posted by BannerAdListener after a failed banner load; running it asks that listener's
 * AdsGiftActivity to load a banner again.
 */
package com.bririlix.youknow1;

class BannerAdRetryTask implements Runnable {
    final BannerAdListener owner;

    BannerAdRetryTask(BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadBannerAd();
    }
}
