/*
 * Runs the show-then-hide cycle of the activity's toastBuyCoin view. When the entry animation
 * starts, the view becomes visible. When it ends, a trans_bottom_out slide-out starts after
 * delaySeconds, and GameToastHideAnimationListener handles the end of that slide-out.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class GameToastShowAnimationListener implements Animation.AnimationListener {
    final GameActivity gameActivity;
    final double delaySeconds;

    GameToastShowAnimationListener(GameActivity gameActivity, double delaySeconds) {
        this.gameActivity = gameActivity;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation slideOut = AnimationUtils.loadAnimation(gameActivity.getApplicationContext(), R.anim.trans_bottom_out);
        // Converts seconds to a millisecond start offset, truncating any fraction; for example,
        // 1.5 gives 1500 ms, so the toast stays fully shown that long before it slides out.
        slideOut.setStartOffset((int) (delaySeconds * 1000.0D));
        gameActivity.toastBuyCoin.startAnimation(slideOut);
        // The listener is attached after startAnimation; this still works because the animation
        // only begins on a later frame.
        slideOut.setAnimationListener(new GameToastHideAnimationListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        gameActivity.toastBuyCoin.setVisibility(View.VISIBLE);
    }
}
