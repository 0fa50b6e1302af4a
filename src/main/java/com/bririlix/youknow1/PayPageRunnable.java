package com.bririlix.youknow1;

import android.content.Intent;

/**
 * Opens the pay page from the UI thread; its result comes back to onActivityResult.
 */
class PayPageRunnable implements Runnable {
    final BuyCoinActivity activity;
    final Intent intent;

    PayPageRunnable(BuyCoinActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // PAY_REQUEST_CODE lets onActivityResult tell this pay result apart from other activity
        // results.
        activity.startActivityForResult(intent, BuyCoinActivity.PAY_REQUEST_CODE);
    }
}
