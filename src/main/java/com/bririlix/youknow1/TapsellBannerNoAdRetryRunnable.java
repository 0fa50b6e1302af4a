package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.TapsellBannerListener;

/**
 * Retries the Tapsell standard banner after no ad was available.
 */
class TapsellBannerNoAdRetryRunnable implements Runnable {
    final TapsellBannerListener owner;
    TapsellBannerNoAdRetryRunnable(TapsellBannerListener owner) { this.owner = owner; }
    @Override
    public void run() {
        // Runs when posted after a no-ad result; requests the same standard banner again.
        owner.outer.showAd(AppConfig.AdNetwork.AD_TapSellStdBanner);
    }
}
