package com.bririlix.youknow1.common;

import android.view.View;

class DialogSecondaryClickListener implements View.OnClickListener {
    final MyDialogNotifyActivity activity;

    DialogSecondaryClickListener(MyDialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startHandleService();
    }
}
