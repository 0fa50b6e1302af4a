/*
 * Game screen toast button that hides the toast and opens BuyCoinActivity with the "tapsell" extra
 * set to true. In every other respect it matches GameBuyCoinClickListener.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.View;

class GameBuyCoinTapsellListener implements View.OnClickListener {
    final GameActivity activity;

    GameBuyCoinTapsellListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
        Intent intent = new Intent(this.activity.getApplicationContext(), BuyCoinActivity.class);
        intent.putExtra("tapsell", true);
        this.activity.startActivity(intent);
    }
}
