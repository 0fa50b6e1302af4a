/*
 * Closes the game toast by calling hideToast on the game activity.
 */
package com.bririlix.youknow1;

import android.view.View;

class GameToastCloseClickListener implements View.OnClickListener {
    final GameActivity activity;

    GameToastCloseClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
    }
}
