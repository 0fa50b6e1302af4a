/*
 * Trades 5 diamonds for 50 coins on each click. It reads the stored diamond count and shows a
 * toast if fewer than 5 remain; otherwise it stores the reduced count, adds the coins through the
 * activity, and refreshes the two text views passed in.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlix.youknow1.common.UpdateChecker;

class DiamondSpendListener implements View.OnClickListener {
    final AdsGiftActivity adsGiftActivity;
    final TextView diamondText;
    final TextView coinsText;

    DiamondSpendListener(AdsGiftActivity activity, TextView diamondText, TextView coinsText) {
        this.adsGiftActivity = activity;
        this.diamondText = diamondText;
        this.coinsText = coinsText;
    }

    @Override
    public void onClick(View v) {
        adsGiftActivity.gameHelper.playSound(2);
        // The cost is subtracted before the check, so a negative result means too few diamonds.
        // For example, 3 stored gives -2 and the toast, while 12 stored gives 7, which is written
        // back.
        int diamonds = Integer.parseInt(UpdateChecker.decrypt(adsGiftActivity.prefs.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0")))) - 5;
        if (diamonds < 0) {
            adsGiftActivity.gameHelper.showCustomToast(adsGiftActivity.getString(R.string.diamond_not_enough), Toast.LENGTH_SHORT);
        } else {
            adsGiftActivity.prefs.putString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt(diamonds + ""));
            adsGiftActivity.addCoins(50);
            diamondText.setText(diamonds + "");
            // The coin total is read from gameHelper after addCoins, so the text shows the new
            // total rather than the old one.
            coinsText.setText(adsGiftActivity.getString(R.string.all_coins) + ": " + adsGiftActivity.gameHelper.getCoins());
        }
    }
}
