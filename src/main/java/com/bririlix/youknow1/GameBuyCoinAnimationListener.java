/*
 * Opens BuyCoinActivity once the toolbar buy-coin button's press animation ends, reaching the game
 * activity through GameToolbarBuyCoinClickListener. It adds no "tapsell" extra.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class GameBuyCoinAnimationListener implements Animation.AnimationListener {
    final GameToolbarBuyCoinClickListener parent;

    GameBuyCoinAnimationListener(GameToolbarBuyCoinClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent intent = new Intent(this.parent.activity.getApplicationContext(), BuyCoinActivity.class);
        this.parent.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
