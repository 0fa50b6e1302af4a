package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Rank button on MyAppActivity: presses to 80% and back over 400 ms and plays sound 8.
 * MyAppRankAnimationListener opens the rank screen when it ends.
 */
class MyAppRankClickListener implements View.OnClickListener {
    final MyAppActivity activity;
    final FrameLayout btnRank;

    @Override
    public void onClick(View v) {
        ScaleAnimation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        btnRank.startAnimation(anim);
        this.activity.helper.playSound(8);
        anim.setAnimationListener(new MyAppRankAnimationListener(this));
    }

    MyAppRankClickListener(MyAppActivity activity, FrameLayout btnRank) {
        super();
        this.activity = activity;
        this.btnRank = btnRank;
    }
}
