/*
 * Hides the game screen's toast, then opens BuyCoinActivity without extras.
 * GameBuyCoinTapsellListener is the variant that adds the "tapsell" flag.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

class GameBuyCoinClickListener implements View.OnClickListener {
    final GameActivity activity;

    GameBuyCoinClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
        Intent intent = new Intent(this.activity.getApplicationContext(), BuyCoinActivity.class);
        this.activity.startActivity(intent);
    }
}
