/*
 * Handles the unlock button in a MainSessionsActivity dialog. It checks coins, then diamonds,
 * against the activity's levelCost and diamondCost. Only when both are enough and the player has
 * gone past the end of the current session does it charge both costs, advance SESSION in
 * settingsStore and refresh the levels. Each failing check shows a toast and leaves the dialog
 * open.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.bririlix.youknow1.common.UpdateChecker;

class SessionUnlockClickListener implements View.OnClickListener {

	final MainSessionsActivity activity;

    final Dialog dialog;

    SessionUnlockClickListener(MainSessionsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.uiHelper.playSound(2);
        int level = activity.uiHelper.getLevel();
        int coins = activity.uiHelper.getCoins();
        int diamonds = activity.uiHelper.getDiamonds();
        // Coins are checked first, so a player short on both coins and diamonds sees only the coin
        // message.
        if (coins < activity.levelCost) {
            activity.uiHelper.showCustomToast(String.format(activity.getString(R.string.spend_coin_to_unlock), activity.levelCost + ""), Toast.LENGTH_SHORT);
        } else if (diamonds < activity.diamondCost) {
            activity.uiHelper.showCustomToast(String.format(activity.getString(R.string.need_diamond_extract_from_mine), activity.diamondCost + ""), Toast.LENGTH_SHORT);
        } else {
            // Stays at session 1 when the stored SESSION value is not a number.
            int currentSession = 1;
            try {
                currentSession = Integer.parseInt(UpdateChecker.decrypt(activity.settingsStore.getString(UpdateChecker.encrypt("SESSION"),
                        UpdateChecker.encrypt("1"))));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Example: currentSession 1 with level 97 gives 97 - 1 >= 96, so session 2 is stored,
            // while level 96 fails the check.
            int nextSession = currentSession + 1;
            // Charges both costs and moves to the next session once the current session's last
            // level (96 levels each) is answered; else shows the "last level not finished" message.
            if (currentSession >= 1 && level - 1 >= currentSession * 96) {
                // Both costs are spent before SESSION is written and the dialog is cancelled; the
                // early return skips the not-finished toast.
                activity.spendCoins(activity.levelCost);
                activity.spendDiamonds(activity.diamondCost);
                activity.settingsStore.putString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt(nextSession + ""));
                activity.uiHelper.showCustomToast(activity.getString(R.string.collection_opened), Toast.LENGTH_LONG);
                activity.refreshLevels();
                dialog.cancel();
                return;
            }
            activity.uiHelper.showCustomToast(activity.getString(R.string.last_level_not_finished), Toast.LENGTH_SHORT);
        }
    }
}
