/*
 * OK handler for a permission dialog. It cancels the dialog, then calls
 * AppHelper.requestPermissions for the stored activity with both boolean flags set to true.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.DialogInterface;

final class PermissionOkListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PermissionOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        AppHelper.requestPermissions(activity, true, true);
    }
}
