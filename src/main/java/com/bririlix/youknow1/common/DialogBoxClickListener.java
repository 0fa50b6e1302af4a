package com.bririlix.youknow1.common;

import android.view.View;

/**
 * A tap on MyDialogNotifyActivity's view hands off to its handling service.
 */
class DialogBoxClickListener implements View.OnClickListener {
    final MyDialogNotifyActivity activity;

    DialogBoxClickListener(MyDialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startHandleService();
    }
}
