/*
 * On click, shows an alert about the payment page. The message joins the activity's currentUrl and
 * titleText under fixed headings, with the more_vector icon and one positive button handled by
 * AlertOkListener.
 */
package com.bririlix.youknow1;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

class PayInfoDialogClickListener implements View.OnClickListener {
    final PayActivity payActivity;

    PayInfoDialogClickListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or showing the dialog is caught and dropped, so a failure
        // leaves the click with no visible effect.
        try {
            AlertDialog.Builder builder;
            // API 21 and up gets the Material alert theme; older versions use the default builder,
            // since that style only exists from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(payActivity, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(payActivity);
            }
            builder.setTitle("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u0641\u062d\u0647")
                    .setMessage("\u0622\u062f\u0631\u0633 \u0635\u0641\u062d\u0647 \n" + payActivity.currentUrl + "\n\u0627\u0637\u0644\u0627\u0639\u0627\u062a SSL\n" + payActivity.titleText)
                    .setPositiveButton("\u062e\u0628", new AlertOkListener(this))
                    .setIcon(R.drawable.more_vector)
                    .show();
        } catch (Exception e) {
        }
    }
}
