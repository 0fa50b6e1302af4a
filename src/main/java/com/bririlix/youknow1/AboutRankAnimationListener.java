/*
 * Waits for an animation started by an AboutRankClickListener to end, then closes that listener's
 * activity and opens RankActivity in its place.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class AboutRankAnimationListener implements Animation.AnimationListener {
    final AboutRankClickListener owner;

    AboutRankAnimationListener(AboutRankClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finishing before starting RankActivity means the back button on the rank screen cannot
        // return here.
        owner.activity.finish();
        Intent intent = new Intent(owner.activity.getApplicationContext(), RankActivity.class);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
