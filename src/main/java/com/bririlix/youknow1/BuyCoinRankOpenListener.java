/*
 * Starts RankActivity once the press animation from BuyCoinRankClickListener has finished; the
 * start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class BuyCoinRankOpenListener implements Animation.AnimationListener {
    final BuyCoinRankClickListener listener;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // BuyCoinActivity is reached through the click listener, both for the application context
        // and for startActivity.
        Intent intent = new Intent(this.listener.activity.getApplicationContext(), RankActivity.class);
        this.listener.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    BuyCoinRankOpenListener(BuyCoinRankClickListener listener) {
        super();
        this.listener = listener;
    }
}
