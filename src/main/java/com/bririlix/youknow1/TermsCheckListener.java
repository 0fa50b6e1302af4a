/*
 * Flips the checkbox on each click and keeps the button in step: enabled with one text colour when
 * the box ends up checked, disabled with another when it ends up unchecked.
 */
package com.bririlix.youknow1;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

class TermsCheckListener implements View.OnClickListener {
    final AppHelper helper;
    final CheckBox checkBox;
    final Button button;

    TermsCheckListener(AppHelper helper, CheckBox checkBox, Button button) {
        this.helper = helper;
        this.checkBox = checkBox;
        this.button = button;
    }

    public void onClick(View view) {
        boolean checked;
        if (this.checkBox.isChecked()) {
            this.button.setEnabled(false);
            this.button.setTextColor(Color.parseColor("#FF8B9792"));
            checked = false;
        } else {
            this.button.setEnabled(true);
            this.button.setTextColor(Color.parseColor("#FF23A867"));
            checked = true;
        }
        // The new state is the reverse of the one read at the top.
        this.checkBox.setChecked(checked);
    }
}
