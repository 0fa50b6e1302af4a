package com.bririlix.youknow1;

import android.content.Context;
import android.view.View;

/**
 * Despite the rate name, this sends a feedback email through the helper.
 */
class MainFeedbackClickListener implements View.OnClickListener {
    MainFeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onClick(View view) {
        AppHelper.sendFeedbackEmail((Context) this.activity);
    }
}
