package com.bririlix.youknow1;

class BuyCoinRunnable implements Runnable {

	final BuyCoinActivity activity;

    final String message;

    final boolean flag;

    BuyCoinRunnable(BuyCoinActivity activity, String message, boolean flag) {
        this.activity = activity;
        this.message = message;
        this.flag = flag;
    }

    /**
     * Clears isProcessing only after handlePurchase returns, so a second purchase cannot start
     * while this one is still being handled.
     */
    public void run() {
        activity.handlePurchase(message, flag);
        activity.isProcessing = false;
    }

}
