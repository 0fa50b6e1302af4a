/*
 * Dialog button handler that dismisses the dialog and asks coinStore to open the store. When
 * openStore returns false, it shows the market_not_found message as a long toast.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;
import android.widget.Toast;

class MainRateAppDialogListener implements DialogInterface.OnClickListener {
    MainRateAppDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!this.activity.coinStore.openStore())
            this.activity.coinStore.showMessage(this.activity.getString(R.string.market_not_found), Toast.LENGTH_LONG);
        // backPressedOnce is cleared after either outcome, so the next back press starts from
        // false.
        this.activity.backPressedOnce = false;
    }
}
