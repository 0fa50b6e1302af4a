package com.bririlix.youknow1;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Pays nothing while levelState is 0; readRewardGiven is only set here, never cleared.
 */
class GameMoreInfoCancelListener implements DialogInterface.OnCancelListener {
    final GameActivity gameActivity;

    GameMoreInfoCancelListener(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Pays the 8-coin reward only once per activity; readRewardGiven is set before coins are
        // added, so a second cancel gives nothing.
        if (gameActivity.levelState != 0 && !gameActivity.readRewardGiven) {
            gameActivity.readRewardGiven = true;
            gameActivity.addCoins(8);
            // The toast text begins with the literal 8; keep it in step with the amount passed to
            // addCoins.
            gameActivity.gameHelper.showCustomToast("8 \u0633\u06a9\u0647 \u0647\u062f\u06cc\u0647 \u0645\u0637\u0627\u0644\u0639\u0647 \u06af\u0631\u0641\u062a\u06cc\u062f", Toast.LENGTH_SHORT);
        }
    }
}
