/*
 * On click, plays sound 8, then passes the package id com.example.youknow1 to FreeCoinActivity's
 * openMarketPage.
 */
package com.bririlix.youknow1;

import android.view.View;

class OwnAppClickListener implements View.OnClickListener {
    final FreeCoinActivity activity;

    OwnAppClickListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coinManager.playSound(8);
        activity.openMarketPage("com.example.youknow1");
    }
}
