/*
 * Plays the same sound as the other free coin buttons, then opens BuyCoinActivity with the boolean
 * extra "tapsell" set to true, as the gift screen's buy button does.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

class FreeCoinBuyCoinListener implements View.OnClickListener {
    final FreeCoinActivity activity;

    FreeCoinBuyCoinListener(FreeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.coinManager.playSound(8);
        Intent intent = new Intent(this.activity.getApplicationContext(), BuyCoinActivity.class);
        intent.putExtra("tapsell", true);
        this.activity.startActivity(intent);
    }
}
