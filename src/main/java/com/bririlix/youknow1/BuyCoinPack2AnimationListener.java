/*
 * Runs the pack-2 purchase step when the coin image's press animation ends, reaching
 * BuyCoinActivity through the click listener that created it.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.bririlix.youknow1.common.UpdateChecker;

class BuyCoinPack2AnimationListener implements Animation.AnimationListener {
    final BuyCoinPack2ClickListener buyCoinHolder;

    BuyCoinPack2AnimationListener(BuyCoinPack2ClickListener clickListener) {
        this.buyCoinHolder = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("AAA", "buy_coin2");
        // If coinStore.isEnabled(true) returns true, no purchase starts: the progress indicator is
        // hidden and isProcessing is cleared so the button takes taps again.
        if (this.buyCoinHolder.activity.coinStore.isEnabled(true)) {
            this.buyCoinHolder.activity.buy2Progress.setVisibility(View.INVISIBLE);
            this.buyCoinHolder.activity.isProcessing = false;
            return;
        }
        UpdateChecker.encrypt(new StringBuilder(String.valueOf(AppHelper.randomInRange(1000001, 9999999))).append("buy_coin2").toString());
        // On this path isProcessing stays true, so further taps are dropped until other code
        // clears it.
        this.buyCoinHolder.activity.startPurchaseRequest("hp_562698ba08b5a697738387", false);
    }
}
