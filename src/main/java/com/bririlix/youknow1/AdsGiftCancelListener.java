/*
 * When the gift dialog is cancelled, this rereads the stored gold and diamond counts from the
 * activity's prefs and writes them into the two total views, so the screen matches the stored
 * values.
 */
package com.bririlix.youknow1;

import android.content.DialogInterface;
import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;

class AdsGiftCancelListener implements DialogInterface.OnCancelListener {
    final AdsGiftActivity adsGiftActivity;

    AdsGiftCancelListener(AdsGiftActivity activity) {
        adsGiftActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Both keys and values are stored in their UpdateChecker.encrypt form and read back
        // through decrypt. A missing key falls back to the stored form of "0", giving 0. A value
        // that does not parse throws NumberFormatException.
        int mineGold = Integer.parseInt(UpdateChecker.decrypt(adsGiftActivity.prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"))));
        int mineDiamond = Integer.parseInt(UpdateChecker.decrypt(adsGiftActivity.prefs.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0"))));
        ((TextView) adsGiftActivity.findViewById(R.id.tv_TotalMineGold)).setText(mineGold + "");
        ((TextView) adsGiftActivity.findViewById(R.id.tv_TotalDiamond)).setText(mineDiamond + "");
    }
}
