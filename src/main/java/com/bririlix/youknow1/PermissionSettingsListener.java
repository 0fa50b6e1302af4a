/*
 * Dialog button handler. It cancels the dialog first, then opens the app's settings screen through
 * AppHelper.openAppSettings with the held activity.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.DialogInterface;

final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PermissionSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        AppHelper.openAppSettings(activity);
    }
}
