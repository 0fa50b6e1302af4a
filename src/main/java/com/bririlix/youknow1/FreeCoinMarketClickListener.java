/*
 * Handles a tap on the market button by playing sound 8 and trying to open the store. If openStore
 * returns false, a long toast shows the market_not_found text instead.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.widget.Toast;

    class FreeCoinMarketClickListener implements View.OnClickListener {
        final FreeCoinActivity activity;

        FreeCoinMarketClickListener(FreeCoinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.coinManager.playSound(8);
            if (!activity.coinManager.openStore())
                activity.coinManager.showMessage(activity.getString(R.string.market_not_found), Toast.LENGTH_LONG);
            // The start time and the pending flag are recorded whether or not the store opened.
            activity.startTime = System.currentTimeMillis();
            activity.pendingFreeCoin = true;
        }
    }
