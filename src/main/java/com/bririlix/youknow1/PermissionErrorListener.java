/*
 * Dexter error callback. Any permission-request error is reported to the user as a long toast
 * through AppHelper with the application context; the DexterError itself is neither shown nor
 * logged.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

final class PermissionErrorListener implements PermissionRequestErrorListener {
    final Activity activity;

    PermissionErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        AppHelper.showToast(activity.getApplicationContext(), "Error occurred!", Toast.LENGTH_LONG);
    }
}
