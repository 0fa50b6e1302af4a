/*
 * Cancels the dialog it was built with. Cancelling runs that dialog's cancel listener, if one is
 * set, and dismisses it.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class MainCancelClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    MainCancelClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
