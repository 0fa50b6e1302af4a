package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity when RankFreeCoinClickListener's press animation ends.
 */
class RankFreeCoinOpenListener implements Animation.AnimationListener {
    final RankFreeCoinClickListener owner;

    RankFreeCoinOpenListener(RankFreeCoinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The Intent is built from the application context but started by the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), FreeCoinActivity.class);
        this.owner.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
