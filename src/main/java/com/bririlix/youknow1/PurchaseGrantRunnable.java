package com.bririlix.youknow1;

/**
 * Grants a verified purchase on the UI thread, since granting updates the coin counter.
 */
class PurchaseGrantRunnable implements Runnable {
    final BuyCoinActivity activity;
    final String sku;
    final String payCode;

    PurchaseGrantRunnable(BuyCoinActivity activity, String sku, String payCode) {
        this.activity = activity;
        this.sku = sku;
        this.payCode = payCode;
    }

    @Override
    public void run() {
        // sku and payCode were fixed at construction, so this grant uses the values the check
        // produced.
        activity.grantPurchase(sku, payCode);
    }
}
