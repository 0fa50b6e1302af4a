package com.bririlix.youknow1.common;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final MyDialogNotifyActivity activity;

    DialogCloseClickListener(MyDialogNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fadeOutAndFinish();
    }
}
