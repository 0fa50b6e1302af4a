package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.TapsellBannerListener;

/**
 * Retries the Tapsell standard banner after it found no network.
 */
class TapsellBannerNoNetworkRetryRunnable implements Runnable {
    final TapsellBannerListener owner;
    TapsellBannerNoNetworkRetryRunnable(TapsellBannerListener owner) { this.owner = owner; }
    @Override
    public void run() {
        // Runs when posted after a no-network result; requests the same standard banner again.
        owner.outer.showAd(AppConfig.AdNetwork.AD_TapSellStdBanner);
    }
}
