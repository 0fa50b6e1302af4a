/*
 * Dexter listener for a multi-permission request. It continues past the rationale prompt every
 * time. When results arrive, it clears DeviceId's cached id if phone-state permission is held,
 * then opens AppHelper's settings dialog if any permission was permanently denied.
 */
package com.bririlix.youknow1;

import android.app.Activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.bririlix.youknow1.common.DeviceId;

import java.util.List;

final class PermissionsCheckListener implements MultiplePermissionsListener {
    final Activity activity;

    PermissionsCheckListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing at once asks the system again without showing any rationale of its own.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (AppHelper.hasPhoneStatePermission(App.getInstance()))
            DeviceId.clearCachedId();
        report.areAllPermissionsGranted();
        // Permanently denied permissions cannot be requested again from code, so the settings
        // dialog is the only route left.
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppHelper.showSettingsDialog(activity);
        }
    }
}
