/*
 * Last stage of the buy-coin toast cycle. When the slide-out started by
 * GameToastShowAnimationListener ends, it sets the activity's toastBuyCoin view to GONE, so the
 * view stops being drawn and takes no layout space.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;

class GameToastHideAnimationListener implements Animation.AnimationListener {
    final GameToastShowAnimationListener gameAnimationListener;

    GameToastHideAnimationListener(GameToastShowAnimationListener listener) {
        gameAnimationListener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        gameAnimationListener.gameActivity.toastBuyCoin.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
