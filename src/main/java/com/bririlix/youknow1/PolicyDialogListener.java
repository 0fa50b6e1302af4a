package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

/**
 * The policy dialog's OK: remembers that the policy was accepted, so ShowPolicyRunnable skips it
 * from now on, and goes on to the main screen.
 */
class PolicyDialogListener implements View.OnClickListener {
    final AppHelper helper;
    final Dialog dialog;

    PolicyDialogListener(AppHelper appHelper, Dialog dialog) {
        this.helper = appHelper;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // The flag is saved before the cast below. The cast throws ClassCastException unless the
        // helper's activity is a SplashScreen.
        this.helper.dataStore.putInt("ShowPolicy", 1);
        ((SplashScreen) this.helper.activity).openMainActivity();
    }
}
