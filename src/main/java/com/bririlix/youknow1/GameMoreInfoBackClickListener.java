/*
 * Click handler that cancels the dialog it was given and leaves the GameActivity behind it
 * running.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class GameMoreInfoBackClickListener implements View.OnClickListener {
    final GameActivity activity;
    final Dialog dialog;

    GameMoreInfoBackClickListener(GameActivity gameActivity, Dialog dialog) {
        this.activity = gameActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }
}
