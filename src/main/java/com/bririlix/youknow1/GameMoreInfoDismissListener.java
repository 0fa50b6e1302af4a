/*
 * On dismissal, calls cancel on the same dialog, so closing it by any route also fires the
 * dialog's cancel listener, if one is set.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class GameMoreInfoDismissListener implements DialogInterface.OnDismissListener {
    final GameActivity gameActivity;

    GameMoreInfoDismissListener(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dialog.cancel();
    }
}
