/*
 * Closes the ads gift toast by calling hideToast on the activity.
 */
package com.bririlix.youknow1;

import android.view.View;

class AdsGiftToastCloseClickListener implements View.OnClickListener {
    final AdsGiftActivity activity;

    AdsGiftToastCloseClickListener(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideToast();
    }
}
