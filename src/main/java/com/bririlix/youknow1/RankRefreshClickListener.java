package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

class RankRefreshClickListener implements View.OnClickListener {
    final RankActivity activity;
    final TextView view;

    RankRefreshClickListener(final RankActivity activity, final TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        final ScaleAnimation animationSc = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animationSc.setDuration(200);
        animationSc.setRepeatCount(1);
        animationSc.setRepeatMode(ScaleAnimation.REVERSE);
        animationSc.setFillAfter(true);
        this.view.startAnimation(animationSc);
        activity.coinStore.playSound(8);
        activity.requestRank();
        animationSc.setAnimationListener(new RankRefreshAnimationListener(this));
    }
}
