/*
 * Positive-button handler for a PromptDialog. It opens the app's market page through AppHelper,
 * passing the application context and the false flag, and then dismisses the dialog so it does not
 * stay on screen.
 */
package com.bririlix.youknow1;

import android.app.Activity;

class ColorDialogClickListener implements cn.refactor.lib.colordialog.PromptDialog.OnPositiveListener {
    final AppHelper helper;
    final Activity activity;

    ColorDialogClickListener(AppHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(cn.refactor.lib.colordialog.PromptDialog colorDialog) {
        AppHelper.openMarketPage(activity.getApplicationContext(), false);
        colorDialog.dismiss();
    }
}
