package com.bririlix.youknow1;

import android.app.Activity;

class ColorDialogClickListener implements cn.refactor.lib.colordialog.PromptDialog.OnPositiveListener {
    final AppHelper colorDialogHelper;
    final Activity activity;

    ColorDialogClickListener(AppHelper colorDialogHelper, Activity activity) {
        this.colorDialogHelper = colorDialogHelper;
        this.activity = activity;
    }

    @Override
    public void onClick(cn.refactor.lib.colordialog.PromptDialog colorDialog) {
        // Opens the store page through the helper, then closes the dialog.
        AppHelper.openMarketPage(activity.getApplicationContext(), false);
        colorDialog.dismiss();
    }
}
