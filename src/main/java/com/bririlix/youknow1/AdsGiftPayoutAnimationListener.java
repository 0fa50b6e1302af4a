/*
 * Pays out the gift basket when its press animation ends, but only if the activity's mineGoldRate
 * is positive. It credits diamonds, adds the rate to the stored MineGold total, refreshes the
 * counters, plays sound 10 and empties the basket. Keys and values in prefs pass through
 * UpdateChecker.encrypt and decrypt. The activity's mineGoldRate and diamondRate are cleared
 * afterwards, so another tap pays nothing until they are set again.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.animation.Animation;

import com.bririlix.youknow1.common.UpdateChecker;

class AdsGiftPayoutAnimationListener implements Animation.AnimationListener {
    AdsGiftPayoutAnimationListener(AdsGiftBasketClickListener parent) {
        this.parent = parent;
    }

    final AdsGiftBasketClickListener parent;

    @Override
    public void onAnimationEnd(Animation animation) {
        // If the rate holds a fraction, the cast drops it first, so 0.7 counts as empty and the
        // whole payout is skipped.
        if ((int)this.parent.activity.mineGoldRate > 0) {
            if ((int)this.parent.activity.diamondRate > 0.0D) {
                this.parent.activity.addDiamonds((int)this.parent.activity.diamondRate);
            }

            try {
                // When the key is absent, the stored value falls back to the encrypted "0". A
                // value that fails to parse goes to the catch, which leaves the stored total and
                // mineGoldText unchanged, while the steps after the catch still run.
                int c = Integer.parseInt(UpdateChecker.decrypt(this.parent.activity.prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"))));
                Log.d("AAA", "user_ads_gift_coins=" + c);
                // Example: a stored 40 and a rate of 15 both store and display 55.
                this.parent.activity.prefs.putString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("" + (int) (this.parent.activity.mineGoldRate + c)));
                this.parent.activity.mineGoldText.setText("" + (int) (c + this.parent.activity.mineGoldRate));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // The diamond count is read back from gameHelper after addDiamonds, so the text shows
            // the updated total.
            this.parent.activity.diamondText.setText("" + this.parent.activity.gameHelper.getDiamonds());
            this.parent.activity.gameHelper.playSound(10);
            this.parent.activity.basketText.setText(this.parent.activity.getString(R.string.wagon_empty_please_wait));
            // Zeroing both rates makes the outer check fail on the next tap, so the same basket is
            // never credited twice.
            this.parent.activity.mineGoldRate = 0;
            this.parent.activity.diamondRate = 0;
            this.parent.activity.basketGoldText.setText("0");
            this.parent.activity.mineGroundItems.removeAllViews();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
