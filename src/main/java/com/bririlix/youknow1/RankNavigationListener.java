/*
 * Finishes the hosting AdsGiftActivity and starts RankActivity when the press animation from
 * AdsGiftRankClickListener ends; the start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class RankNavigationListener implements Animation.AnimationListener {

    final AdsGiftRankClickListener owner;

    RankNavigationListener(AdsGiftRankClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {
        // finish only marks the activity to close, so the launch below still runs from it.
        owner.activity.finish();
        Intent launchBuyCoin = new Intent(owner.activity.getApplicationContext(), RankActivity.class);
        owner.activity.startActivity(launchBuyCoin);
    }


}
