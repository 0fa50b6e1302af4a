/*
 * Calls startLoad on the RewardedAds instance that its RefreshCallback holds as owner, so loading
 * starts again.
 */
package com.bririlix.youknow1;

class TapsellErrorRetryRunnable implements Runnable {
    TapsellErrorRetryRunnable(RewardedAds.RefreshCallback callback) {
        this.callback = callback;
    }

    final RewardedAds.RefreshCallback callback;

    @Override
    public void run() {
        this.callback.owner.startLoad();
    }
}
