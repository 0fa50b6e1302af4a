/*
 * Opens FreeCoinActivity once the animation it is attached to ends, reaching the activity through
 * the SessionsFreeCoinClickListener that created it; the start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class SessionsFreeCoinAnimationListener implements Animation.AnimationListener {

    final SessionsFreeCoinClickListener owner;

    SessionsFreeCoinAnimationListener(SessionsFreeCoinClickListener parent){
        owner = parent;
    }

    public void onAnimationStart(Animation animation) { }

    public void onAnimationRepeat(Animation animation) { }

    public void onAnimationEnd(Animation animation) {

        // The intent only takes the application context to name the target class; startActivity is
        // still called on the activity itself.
        Intent launchFreeCoin = new Intent(owner.activity.getApplicationContext(), FreeCoinActivity.class);
        owner.activity.startActivity(launchFreeCoin);
    }


}
