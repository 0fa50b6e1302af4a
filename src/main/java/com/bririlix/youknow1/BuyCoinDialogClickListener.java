/*
 * Handles a dialog button for BuyCoinActivity: it cancels the dialog, then has AppHelper request
 * the phone-state permission for that activity.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class BuyCoinDialogClickListener implements DialogInterface.OnClickListener {

    final BuyCoinActivity activity;

    BuyCoinDialogClickListener(BuyCoinActivity parent) {
        activity    = parent;
    }

    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        AppHelper.requestPhoneStatePermission(activity);
    }
}
