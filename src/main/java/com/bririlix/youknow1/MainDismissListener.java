/*
 * Dismiss listener for a main screen dialog. Its callback is empty, so closing the dialog changes
 * no activity state.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
