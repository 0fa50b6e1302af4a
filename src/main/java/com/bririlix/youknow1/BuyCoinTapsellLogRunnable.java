/*
 * Writes a debug log under tag AAA when BuyCoinActivity's openedFromTapsell flag is set, and
 * otherwise does nothing.
 */
package com.bririlix.youknow1;

import android.util.Log;

class BuyCoinTapsellLogRunnable implements Runnable {
    final BuyCoinActivity activity;

    @Override
    public void run() {
        if (this.activity.openedFromTapsell) Log.d("AAA", "tap sell open");
    }

    BuyCoinTapsellLogRunnable(BuyCoinActivity activity) {
        super();
        this.activity = activity;
    }
}
