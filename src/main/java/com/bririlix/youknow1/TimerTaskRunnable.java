/*
 * Runs one tick of the mining timer in AdsGiftActivity and reschedules itself through the
 * activity's timerHandler and timerRunnable. Each tick rolls a find of either one diamond or 0.1
 * to 0.9 gold, adds it to the wagon totals mineGoldRate and diamondRate, caps gold at 10, and
 * draws the find at a random spot in mineGroundItems. Offline, it shows a disconnection message,
 * sets isAdLoaded and retries after one second. Online with isAdLoaded set, it banks whole gold
 * into encrypted preferences, adds the diamonds and restarts the activity.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bririlix.youknow1.common.UpdateChecker;

import java.text.DecimalFormat;

class TimerTaskRunnable implements Runnable {
    final AdsGiftActivity activity;
    TimerTaskRunnable(AdsGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Snapshot of both totals, so the sound near the end plays only when this tick changed one
        // of them.
        double oldGoldRate = activity.mineGoldRate;
        double oldDiamondRate = activity.diamondRate;
        // 3% chance of a diamond, otherwise a small amount of gold
        int randomPercent = AppHelper.randomInRange(1, 100);
        double randomGold = 0.0;
        double randomDiamond = 0.0;
        // Otherwise gold is randomInRange(1, 9) divided by 10, so a roll of 4 gives 0.4.
        if (randomPercent <= 3) { randomDiamond = 1.0; } else { randomGold = (double) AppHelper.randomInRange(1, 9) / 10.0; }
        if (AppHelper.isNetworkAvailable(activity)) {
            if (activity.isAdLoaded) {
                int ownGold = 0;
                // Only whole gold is banked because the (int) cast drops the fraction. A wagon at
                // 0.8 banks nothing, while 3.7 raises the stored MineGold by 3.
                if ((int) activity.mineGoldRate > 0) {
                    // Both the key and the value go through UpdateChecker.encrypt; the read value
                    // is decrypted before parsing, with the encrypted "0" as the default.
                    ownGold = Integer.parseInt(UpdateChecker.decrypt(activity.prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"))));
                    activity.prefs.putString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("" + ((int) ((double) ownGold + activity.mineGoldRate))));
                }
                if ((int) activity.diamondRate > 0) { activity.addDiamonds((int) activity.diamondRate); }
                // Clearing the flag means later online ticks bank nothing until isAdLoaded is set
                // again.
                activity.isAdLoaded = false;
                // Refresh the activity
                Intent pollIntent = activity.getIntent();
                // The no-animation flag, together with overridePendingTransition(0, 0) around
                // finish and startActivity, makes the restart appear without any transition.
                pollIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(pollIntent);
                activity.overridePendingTransition(0, 0);
                // end refresh
            }
        } else {
            // This offline branch returns early, skipping the find, the sound and the gold display
            // for this tick, and polls again after 1000 ms.
            activity.isAdLoaded = true;
            activity.basketText.setText(activity.getString(R.string.Internet_disconnected));
            activity.timerHandler.postDelayed(activity.timerRunnable, 1000);
            return;
        }
        // If this tick's gold would reach 10, the total is clamped to 10 and any diamond rolled on
        // the same tick is dropped; for example, 9.6 + 0.5 stops at 10. A wagon already at 10 also
        // drops diamonds, since 10 + 0 ≥ 10.
        if (activity.mineGoldRate + randomGold >= 10) {
            activity.mineGoldRate = 10;
            activity.basketText.setText(activity.getString(R.string.wagon_is_full));
        } else {
            activity.mineGoldRate += randomGold;
            activity.diamondRate += randomDiamond;
            if (randomGold > 0) {
                // The icon side grows with the find: 20% of mineGroundHeight times the amount,
                // plus 6 px. With a height of 500 and a find of 0.4 this gives 500 × 0.2 × 0.4 + 6
                // = 46.
                int goldSize = (int)((activity.mineGroundHeight * 0.2) * randomGold + 6);
                Log.d("AAA", "rand_gold="+randomGold+"       mine_ground_H="+activity.mineGroundHeight+"   gold_W_size="+goldSize);
                // Each margin keeps the icon at least one icon size from the edges: y lies within
                // size to mineGroundHeight − size, x within size to screenSize[0] − size, and both
                // are shifted by 1.
                int yPosition = AppHelper.randomInRange(goldSize, activity.mineGroundHeight - goldSize) + 1;
                int xPosition = AppHelper.randomInRange(goldSize, activity.screenSize[0] - goldSize) + 1;
                RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(goldSize, goldSize);
                ImageView goldImage = new ImageView(activity.getApplicationContext());
                goldImage.setImageResource(R.drawable.mine);
                itemParams.setMargins(xPosition, yPosition, 0, 0);
                activity.mineGroundItems.addView(goldImage, itemParams);
            }
            if (randomDiamond > 0) {
                // randomDiamond is 1 inside this branch, so the side is 20% of mineGroundHeight
                // with no offset; a height of 500 gives 100.
                int diamondSize = (int)((activity.mineGroundHeight * 0.2) * randomDiamond);
                Log.d("AAA", "rand_diamond="+randomDiamond+"       mine_ground_H="+activity.mineGroundHeight+"   gold_W_size1="+diamondSize);
                int yPosition = AppHelper.randomInRange(diamondSize, activity.mineGroundHeight - diamondSize) + 1;
                int xPosition = AppHelper.randomInRange(diamondSize, activity.screenSize[0] - diamondSize) + 1;
                RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
                ImageView diamondImage = new ImageView(activity.getApplicationContext());
                diamondImage.setImageResource(R.drawable.diamond);
                itemParams.setMargins(xPosition, yPosition, 0, 0);
                activity.mineGroundItems.addView(diamondImage, itemParams);
            }
            // The hint depends on whole gold only, so 0.9 still shows the empty-wagon text and 1.0
            // shows the one for emptying.
            if ((int) activity.mineGoldRate > 0) {
                activity.basketText.setText(activity.getString(R.string.you_can_empty_wagon));
            } else {
                activity.basketText.setText(activity.getString(R.string.wagon_empty_please_wait));
            }
        }
        // Sound 11 plays only when a total moved, so a wagon already capped at 10 with no diamond
        // added stays silent.
        if (oldGoldRate != activity.mineGoldRate || oldDiamondRate != activity.diamondRate) {
            activity.gameHelper.playSound(11);
        }
        // At most one decimal place: 3.7 shows as 3.7 and 10.0 as 10.
        DecimalFormat goldFormat = new DecimalFormat("##.#");
        activity.basketGoldText.setText(goldFormat.format(activity.mineGoldRate));
        // The next tick follows after a random delay of 3000 to 15000 ms.
        activity.timerHandler.postDelayed(activity.timerRunnable, AppHelper.randomInRange(3000, 15000));
    }
}
