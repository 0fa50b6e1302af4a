package com.bririlix.youknow1.common;

import android.view.View;

/**
 * Closes the push dialog.
 */
class DismissClickListener implements View.OnClickListener {
    final DialogNotifyActivity activity;

    DismissClickListener(DialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithFade();
    }
}
