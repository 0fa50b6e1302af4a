package com.bririlix.youknow1.common;

import android.view.View;

/**
 * The push dialog's button: hands the dialog on to MyHandleIntent.
 */
class ConfirmClickListener implements View.OnClickListener {
    final DialogNotifyActivity activity;

    ConfirmClickListener(DialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same call as OpenClickListener, so button and box tap behave alike.
        activity.forwardToService();
    }
}
