/*
 * Click handler on the win screen that calls AppHelper.sendFeedbackEmail with the WinActivity as
 * its argument.
 */
package com.bririlix.youknow1;

import android.view.View;

class WinRateClickListener implements View.OnClickListener {
    final WinActivity activity;

    WinRateClickListener(final WinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppHelper.sendFeedbackEmail(activity);
    }
}
