/*
 * Plays sound 8 when the buy-help button is tapped on BuyCoinActivity, logs the tap, then asks
 * that activity to build its help dialog.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;

class BuyHelpClickListener implements View.OnClickListener {
    final BuyCoinActivity activity;

    BuyHelpClickListener(BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coinStore.playSound(8);
        Log.d("AAA", "btn_buy_help");
        activity.createHelpDialog();
    }
}
