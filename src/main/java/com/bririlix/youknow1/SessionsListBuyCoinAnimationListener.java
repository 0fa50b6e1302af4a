/*
 * Opens BuyCoinActivity when the press animation from a SessionsListBuyCoinClickListener ends;
 * unlike RankNavigationListener, it does not finish the current activity first.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class SessionsListBuyCoinAnimationListener implements Animation.AnimationListener {

    final SessionsListBuyCoinClickListener owner;

    SessionsListBuyCoinAnimationListener(SessionsListBuyCoinClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {

        Intent launchBuyCoin = new Intent(owner.activity.getApplicationContext(), BuyCoinActivity.class);
        owner.activity.startActivity(launchBuyCoin);
    }


}
