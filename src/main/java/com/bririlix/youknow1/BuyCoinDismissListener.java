/*
 * Clears BuyCoinActivity's isProcessing flag each time the dialog it is attached to is dismissed,
 * whatever closed it.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class BuyCoinDismissListener implements DialogInterface.OnDismissListener {

    final BuyCoinActivity activity;

    BuyCoinDismissListener(BuyCoinActivity parent){ activity = parent; }

    public void onDismiss(DialogInterface dialog) {
        activity.isProcessing = false;
    }
}
