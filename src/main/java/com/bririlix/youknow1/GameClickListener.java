package com.bririlix.youknow1;

import android.view.View;

/**
 * Any click on the game screen hides its custom toast.
 */
class GameClickListener implements View.OnClickListener {
    final GameActivity activity;

    GameClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
    }
}
