/*
 * Calls startLoad on its RewardedAds target when run, so a load can be posted to run later.
 */
package com.bririlix.youknow1;

class InterstitialRetryRunnable implements Runnable {
    final RewardedAds target;
    InterstitialRetryRunnable(RewardedAds target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.startLoad();
    }
}
