package com.bririlix.youknow1.common;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {
    final MyDialogNotifyActivity activity;

    DialogActionClickListener(MyDialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startHandleService();
    }
}
