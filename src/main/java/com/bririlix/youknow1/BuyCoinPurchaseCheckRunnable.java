/*
 * Runs on behalf of BuyCoinActivity to handle one purchase result for a given SKU, then clears the
 * activity's isProcessing flag.
 */
package com.bririlix.youknow1;

class BuyCoinPurchaseCheckRunnable implements Runnable {

	final BuyCoinActivity activity;

    final String sku;

    final boolean fastPayment;

    BuyCoinPurchaseCheckRunnable(BuyCoinActivity activity, String sku, boolean fastPayment) {
        this.activity = activity;
        this.sku = sku;
        this.fastPayment = fastPayment;
    }

    public void run() {
        // isProcessing is reset only once handlePurchase has returned, so the activity stays
        // marked busy for the whole handling.
        activity.handlePurchase(sku, fastPayment);
        activity.isProcessing = false;
    }

}
