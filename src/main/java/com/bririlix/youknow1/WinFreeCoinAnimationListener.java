package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity when the win screen's free-coin button animation ends.
 */
class WinFreeCoinAnimationListener implements Animation.AnimationListener {
    final WinFreeCoinClickListener owner;

    WinFreeCoinAnimationListener(WinFreeCoinClickListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Fires once, after the pulse and its reverse pass, so the free-coin screen opens only when
     * the button is back to full size.
     */
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), FreeCoinActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
