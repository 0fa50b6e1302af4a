/*
 * Completes a rank-layout press. Once the pulse started by RankLayoutClickListener ends, it calls
 * loadRankPage on that listener's RankActivity; other events do nothing.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

class RankAnimListener implements Animation.AnimationListener {
    final RankLayoutClickListener owner;
    RankAnimListener(RankLayoutClickListener owner) { this.owner = owner;}
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.loadRankPage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
