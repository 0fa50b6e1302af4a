package com.bririlix.youknow1;

import android.widget.Toast;

/**
 * Shows a purchase message on the UI thread for the purchase check, which runs on its own thread.
 */
class PurchaseToastRunnable implements Runnable {
    final BuyCoinActivity activity;
    final String message;

    PurchaseToastRunnable(BuyCoinActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // LENGTH_LONG keeps the purchase message on screen longer than LENGTH_SHORT would.
        activity.coinStore.showCustomToast(message, Toast.LENGTH_LONG);
    }
}
