/*
 * Click handler that cancels the dialog it was built with; cancel() rather than dismiss() also
 * fires any cancel listener set on that dialog.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class AdsGiftDismissListener implements View.OnClickListener {
    final AdsGiftActivity activity;
    final Dialog dialog;

    AdsGiftDismissListener(AdsGiftActivity adsGiftActivity, Dialog dialog) {
        this.activity = adsGiftActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.cancel();
    }
}
