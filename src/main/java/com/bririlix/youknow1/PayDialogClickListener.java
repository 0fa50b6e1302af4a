/*
 * Pay screen dialog handler. Only the positive button calls returnResult on PayActivity; negative
 * and neutral presses do nothing here.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;

class PayDialogClickListener implements DialogInterface.OnClickListener {
    PayDialogClickListener(PayActivity activity) {
        this.activity = activity;
    }

    final PayActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.activity.returnResult();
        }
    }
}
