package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity when the game screen's coin button animation ends, without the sync check
 * the main screen uses.
 */
class FreeCoinOpenListener2 implements Animation.AnimationListener {
    final GameFreeCoinClickListener owner;

    FreeCoinOpenListener2(GameFreeCoinClickListener gcl) {
        this.owner = gcl;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), FreeCoinActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
