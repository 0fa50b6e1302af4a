package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.bririlix.youknow1.common.UpdateChecker;

/**
 * Runs the coin-pack-1 purchase once the press animation ends.
 */
class BuyCoinPack1AnimationListener implements Animation.AnimationListener {
    final BuyCoinPack1ClickListener buyCoinClick;

    BuyCoinPack1AnimationListener(BuyCoinPack1ClickListener clickListener) {
        this.buyCoinClick = clickListener;
    }

    /**
     * Runs after the press animation; isProcessing set in BuyCoinPack1ClickListener stays true until
     * the purchase flow clears it.
     */
    public void onAnimationEnd(Animation animation) {
        // The log tag names the pack, so the four listeners can be told apart in the log.
        Log.d("AAA", "buy_coin1");
        // On this early exit the spinner and isProcessing must be reset here, or the button stays
        // locked.
        if (this.buyCoinClick.activity.coinStore.isEnabled(true)) {
            this.buyCoinClick.activity.buy1Progress.setVisibility(View.INVISIBLE);
            this.buyCoinClick.activity.isProcessing = false;
            return;
        }
        // Random prefix plus item name, stored before the purchase starts
        UpdateChecker.encrypt(AppHelper.randomInRange(1000001, 9999999) + "buy_coin1");
        // Each pack passes its own fixed item id here, and all four pass false as the second
        // argument.
        this.buyCoinClick.activity.startPurchaseRequest("hp_5626983a10789077651466", false);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
