package com.bririlix.youknow1.common;

import android.view.View;

/**
 * A tap on the push dialog's box (dialogBoxClick): acts like its button.
 */
class OpenClickListener implements View.OnClickListener {
    final DialogNotifyActivity activity;

    OpenClickListener(DialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.forwardToService();
    }
}
