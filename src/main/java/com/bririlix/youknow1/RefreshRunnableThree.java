package com.bririlix.youknow1;

/**
 * Starts a new load on the owning interstitial when it runs.
 */
class RefreshRunnableThree implements Runnable {
    RefreshRunnableThree(RewardedAds.RefreshCallback outer) {
        this.outer = outer;
    }

    final RewardedAds.RefreshCallback outer;

    @Override
    public void run() {
        this.outer.owner.startLoad();
    }
}
