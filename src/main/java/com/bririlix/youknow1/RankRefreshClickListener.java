/*
 * Handles the rank refresh button: it starts a press pulse, plays a sound and requests fresh rank
 * data right away. The animation listener attached afterwards reloads the rank page once the pulse
 * ends.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

class RankRefreshClickListener implements View.OnClickListener {
    final RankActivity activity;
    final TextView refreshView;

    RankRefreshClickListener(final RankActivity activity, final TextView refreshView) {
        this.activity = activity;
        this.refreshView = refreshView;
    }

    @Override
    public void onClick(View view) {
        // Shrinks to 80% about the centre over 200 ms and reverses once, so the page reload
        // follows roughly 400 ms after the click.
        final ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        animation.setFillAfter(true);
        this.refreshView.startAnimation(animation);
        activity.coinStore.playSound(8);
        activity.requestRank();
        animation.setAnimationListener(new RankRefreshAnimationListener(this));
    }
}
