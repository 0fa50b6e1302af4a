/*
 * Login tab in the rank sign-up dialog. It calls applySignupMode with 2 and the held dialog; the
 * register and update tabs pass 1 and 3.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class RankLoginTabClickListener implements View.OnClickListener {
    final RankActivity activity;

    final Dialog dialog;

    RankLoginTabClickListener(RankActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.applySignupMode(2, this.dialog);
    }
}
