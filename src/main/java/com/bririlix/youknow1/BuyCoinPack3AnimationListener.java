/*
 * Runs the pack-3 purchase step when the coin image's press animation ends, reaching
 * BuyCoinActivity through the owning click listener.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.bririlix.youknow1.common.UpdateChecker;

class BuyCoinPack3AnimationListener implements Animation.AnimationListener {
    final BuyCoinPack3ClickListener owner;

    BuyCoinPack3AnimationListener(BuyCoinPack3ClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d("AAA", "buy_coin3");
        // When coinStore.isEnabled(true) is true no purchase starts; hiding buy3Progress and
        // clearing isProcessing lets the pack-3 button take taps again.
        if (this.owner.activity.coinStore.isEnabled(true)) {
            this.owner.activity.buy3Progress.setVisibility(View.INVISIBLE);
            this.owner.activity.isProcessing = false;
            return;
        }
        UpdateChecker.encrypt(new StringBuilder(String.valueOf(AppHelper.randomInRange(1000001, 9999999))).append("buy_coin3").toString());
        // Here isProcessing stays true, so taps stay blocked until other code clears it.
        this.owner.activity.startPurchaseRequest("hp_562698ed963be242163944", false);
    }
}
