/*
 * Dialog button handler that dismisses the dialog, sets backPressedOnce to true and calls
 * onBackPressed again.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class MainExitDialogListener implements DialogInterface.OnClickListener {
    MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is set before the call, so onBackPressed sees it as true.
        this.activity.backPressedOnce = true;
        this.activity.onBackPressed();
    }
}
