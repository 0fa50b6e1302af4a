/*
 * Trades 30 mine gold for 50 coins on each click. It reads the stored gold count and shows a toast
 * if fewer than 30 remain; otherwise it stores the reduced count, adds coins through the activity,
 * and refreshes the two text views passed in.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlix.youknow1.common.UpdateChecker;

class MineGoldSpendListener implements View.OnClickListener {
    final AdsGiftActivity adsGiftActivity;
    final TextView goldText;
    final TextView coinsText;

    MineGoldSpendListener(AdsGiftActivity activity, TextView goldText, TextView coinsText) {
        this.adsGiftActivity = activity;
        this.goldText = goldText;
        this.coinsText = coinsText;
    }

    @Override
    public void onClick(View v) {
        adsGiftActivity.gameHelper.playSound(2);
        // The cost is subtracted before the check, so a negative result means too little gold. For
        // example, 20 stored gives -10 and the toast, while 45 stored gives 15, which is written
        // back.
        int minesGold = Integer.parseInt(UpdateChecker.decrypt(adsGiftActivity.prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0")))) - 30;
        if (minesGold < 0) {
            adsGiftActivity.gameHelper.showCustomToast(adsGiftActivity.getString(R.string.gold_not_enough), Toast.LENGTH_SHORT);
        } else {
            adsGiftActivity.prefs.putString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt(minesGold + ""));
            adsGiftActivity.addCoins(50);
            goldText.setText(minesGold + "");
            // The coin total is read from gameHelper after addCoins, so the text shows the updated
            // value.
            coinsText.setText(adsGiftActivity.getString(R.string.all_coins) + ": " + adsGiftActivity.gameHelper.getCoins());
        }
    }
}
