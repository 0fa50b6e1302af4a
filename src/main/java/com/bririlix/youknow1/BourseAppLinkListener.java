/*
 * On click, plays sound 8 through the free-coin activity's coinManager, then asks that activity to
 * open the market page for one fixed package name.
 */
package com.bririlix.youknow1;

import android.view.View;

class BourseAppLinkListener implements View.OnClickListener {
    final FreeCoinActivity freeCoinActivity;

    BourseAppLinkListener(FreeCoinActivity freeCoinActivity) {
        this.freeCoinActivity = freeCoinActivity;
    }

    @Override
    public void onClick(View v) {
        freeCoinActivity.coinManager.playSound(8);
        freeCoinActivity.openMarketPage("com.bririlix.bourse");
    }
}
