/*
 * Button handler that cancels the given dialog shown over AdsGiftActivity, leaving the activity
 * itself open.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class HelpCloseListener implements View.OnClickListener {
    final AdsGiftActivity activity;
    final Dialog dialog;

    HelpCloseListener(AdsGiftActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
