/*
 * Runs the pack-4 purchase step when the pack-4 press animation ends, reaching BuyCoinActivity
 * through BuyCoinPack4ClickListener.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.bririlix.youknow1.common.UpdateChecker;

class BuyCoinPack4AnimationListener implements Animation.AnimationListener {
    final BuyCoinPack4ClickListener owner;

    BuyCoinPack4AnimationListener(BuyCoinPack4ClickListener clickListener) {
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
        Log.d("AAA", "buy_coin4");
        // If coinStore.isEnabled(true) is true no purchase starts; buy4Progress is hidden and
        // isProcessing cleared so the pack buttons that check it accept taps again.
        if (this.owner.activity.coinStore.isEnabled(true)) {
            this.owner.activity.buy4Progress.setVisibility(View.INVISIBLE);
            this.owner.activity.isProcessing = false;
            return;
        }
        UpdateChecker.encrypt(new StringBuilder(String.valueOf(AppHelper.randomInRange(1000001, 9999999))).append("buy_coin4").toString());
        // isProcessing is left set on this path, blocking further pack taps.
        this.owner.activity.startPurchaseRequest("hp_562699096e863134301936", false);
    }
}
