package com.bririlix.youknow1;

/**
 * Hides the purchase progress bars on the UI thread for the purchase check, which runs on its own
 * thread.
 */
class ProgressHideRunnable implements Runnable {
    final BuyCoinActivity activity;

    ProgressHideRunnable(BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Touches the activity's progress bars, so it must not be called directly from the check
        // thread.
        activity.hideProgressBars();
    }
}
