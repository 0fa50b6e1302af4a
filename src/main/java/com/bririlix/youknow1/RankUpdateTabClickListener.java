/*
 * Update tab in the rank sign-up dialog. It calls applySignupMode with 3 and the held dialog; the
 * register and login tabs pass 1 and 2.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;

class RankUpdateTabClickListener implements View.OnClickListener {
    RankUpdateTabClickListener(RankActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final RankActivity activity;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        this.activity.applySignupMode(3, this.dialog);
    }
}
