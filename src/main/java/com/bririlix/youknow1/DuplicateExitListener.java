/*
 * Click handler for a dialog button tied to an AppHelper. It cancels the dialog first, then
 * finishes the helper's activity, closing that screen.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class DuplicateExitListener implements View.OnClickListener {
    final AppHelper owner;
    final Dialog dialog;

    DuplicateExitListener(AppHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        owner.activity.finish();
    }
}
