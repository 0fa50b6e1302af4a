package com.bririlix.youknow1;

class EmptyAdRetryTask implements Runnable {
    final BannerAdListener owner;

    EmptyAdRetryTask(BannerAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadBannerAd();
    }
}
