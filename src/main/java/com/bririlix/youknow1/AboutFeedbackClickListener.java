/*
 * Opens a feedback email from the about screen by passing the about activity to
 * AppHelper.sendFeedbackEmail.
 */
package com.bririlix.youknow1;

import android.view.View;

class AboutFeedbackClickListener implements View.OnClickListener {
    AboutFeedbackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    final AboutActivity activity;

    @Override
    public void onClick(View view) {
        AppHelper.sendFeedbackEmail(this.activity);
    }
}
