/*
 * Runnable that asks the gift activity's ad manager to show all ads when run.
 */
package com.bririlix.youknow1;

class AdsGiftRefreshRunnable implements Runnable {
    final AdsGiftActivity activity;

    AdsGiftRefreshRunnable(AdsGiftActivity adsGiftActivity) {
        this.activity = adsGiftActivity;
    }

    public void run() {
        // With no ad manager yet, the run does nothing.
        if (this.activity.adManager != null) {
            this.activity.adManager.showAllAds();
        }
    }
}
