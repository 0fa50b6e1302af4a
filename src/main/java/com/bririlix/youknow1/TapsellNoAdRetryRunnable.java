/*
 * When run, calls startLoad on its RefreshCallback's RewardedAds owner, so another ad load starts.
 */
package com.bririlix.youknow1;

class TapsellNoAdRetryRunnable implements Runnable {
    TapsellNoAdRetryRunnable(RewardedAds.RefreshCallback callback) {
        this.callback = callback;
    }

    final RewardedAds.RefreshCallback callback;

    @Override
    public void run() {
        this.callback.owner.startLoad();
    }
}
