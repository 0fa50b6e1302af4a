/*
 * Shows a long toast on click. It shows titleText when protocolView's text starts with "https",
 * and the security_alert string otherwise. The check is case-sensitive, so "HTTPS" gets the alert.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.widget.Toast;

class PayToastClickListener implements View.OnClickListener {
    final PayActivity payActivity;

    PayToastClickListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(View v) {
        String msg = payActivity.protocolView.getText().toString().startsWith("https") ? payActivity.titleText : payActivity.getString(R.string.security_alert);
        Toast.makeText(payActivity, msg, Toast.LENGTH_LONG).show();
    }
}
