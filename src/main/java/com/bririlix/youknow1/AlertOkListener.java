/*
 * Positive-button handler for the page-info alert that PayInfoDialogClickListener builds; its
 * click adds nothing beyond the button's default closing of the dialog.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
    final PayInfoDialogClickListener infoDialogOwner;

    AlertOkListener(PayInfoDialogClickListener owner) {
        this.infoDialogOwner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
