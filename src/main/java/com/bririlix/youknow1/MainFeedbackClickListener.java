/*
 * Main screen click handler that passes MainActivity to AppHelper.sendFeedbackEmail, the same call
 * the about screen's feedback button makes.
 */
package com.bririlix.youknow1;

import android.view.View;

/**
 * Sends a feedback email through the helper.
 */
class MainFeedbackClickListener implements View.OnClickListener {
    MainFeedbackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onClick(View view) {
        AppHelper.sendFeedbackEmail(this.activity);
    }
}
