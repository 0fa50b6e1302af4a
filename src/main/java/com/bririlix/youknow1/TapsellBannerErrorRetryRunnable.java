package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.TapsellBannerListener;

/**
 * Retries the Tapsell standard banner after an error.
 */
class TapsellBannerErrorRetryRunnable implements Runnable {
    final TapsellBannerListener owner;
    TapsellBannerErrorRetryRunnable(TapsellBannerListener owner) { this.owner = owner; }
    @Override
    public void run() {
        // Runs when posted; asks the outer manager for the standard Tapsell banner again.
        owner.outer.showAd(AppConfig.AdNetwork.AD_TapSellStdBanner);
    }
}
