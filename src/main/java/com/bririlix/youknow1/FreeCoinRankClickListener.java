/*
 * Free coin screen button that plays sound 8 through coinManager, then opens RankActivity from the
 * application context with no extras.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

class FreeCoinRankClickListener implements View.OnClickListener {
    final FreeCoinActivity activity;

    FreeCoinRankClickListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.coinManager.playSound(8);
        Intent intent = new Intent(this.activity.getApplicationContext(), RankActivity.class);
        this.activity.startActivity(intent);
    }
}
