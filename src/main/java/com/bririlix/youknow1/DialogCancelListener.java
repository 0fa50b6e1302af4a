/*
 * Cancels the given dialog on click; Dialog.cancel runs the dialog's cancel listener, if one is
 * set, before dismissing it.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final MainSessionsActivity activity;

    final Dialog dialog;

    DialogCancelListener(MainSessionsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.cancel();
    }
}
