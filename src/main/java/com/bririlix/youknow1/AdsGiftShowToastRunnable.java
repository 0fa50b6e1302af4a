/*
 * Wraps one call to AdsGiftActivity.showToast with the value 10.0 so it can be run as a Runnable.
 */
package com.bririlix.youknow1;

class AdsGiftShowToastRunnable implements Runnable {
    final AdsGiftActivity activity;

    @Override
    public void run() {
        this.activity.showToast(10.0);
    }

    AdsGiftShowToastRunnable(AdsGiftActivity activity) {
        super();
        this.activity = activity;
    }
}
