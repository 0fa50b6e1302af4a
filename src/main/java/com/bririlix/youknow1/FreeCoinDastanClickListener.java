/*
 * On tap, plays sound 8 through FreeCoinActivity's coinManager and then asks the activity to open
 * the market page for the package name "com.example.dastan".
 */
package com.bririlix.youknow1;

import android.view.View;

class FreeCoinDastanClickListener implements View.OnClickListener {
    final FreeCoinActivity activity;

    FreeCoinDastanClickListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.coinManager.playSound(8);
        this.activity.openMarketPage("com.example.dastan");
    }
}
