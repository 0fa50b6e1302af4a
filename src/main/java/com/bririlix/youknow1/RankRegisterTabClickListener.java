/*
 * Register tab in the rank sign-up dialog. It calls applySignupMode with 1 and the held dialog;
 * the login and update tabs pass 2 and 3.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class RankRegisterTabClickListener implements View.OnClickListener {
    RankRegisterTabClickListener(RankActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final RankActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        this.activity.applySignupMode(1, this.dialog);
    }
}
