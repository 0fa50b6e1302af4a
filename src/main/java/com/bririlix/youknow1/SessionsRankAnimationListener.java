package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens the rank screen once the rank button's press animation ends.
 */
class SessionsRankAnimationListener implements Animation.AnimationListener {
    /**
     * The click listener that started the animation; its activity launches RankActivity.
     */
    final SessionsRankClickListener parent;

    SessionsRankAnimationListener(SessionsRankClickListener parent) {
        this.parent = parent;
    }

    public void onAnimationEnd(Animation animation) {
        // Runs only after both 200 ms halves, so the press is seen first.
        Intent intent = new Intent(parent.activity.getApplicationContext(), RankActivity.class);
        parent.activity.startActivity(intent);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
