/*
 * Click handler that closes the dialog and then finishes the activity held by the given AppHelper,
 * leaving that screen.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class DialogExitListener implements View.OnClickListener {
    final AppHelper helper;
    final Dialog dialog;

    DialogExitListener(AppHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
        this.helper.activity.finish();
    }
}
