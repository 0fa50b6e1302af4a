/*
 * Opens FreeCoinActivity from GameActivity once the free-coin press animation ends.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class GameFreeCoinAnimationListener implements Animation.AnimationListener {
    final GameFreeCoinClickListener owner;

    GameFreeCoinAnimationListener(GameFreeCoinClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The intent names the component through the application context but is started from the
        // activity, so it joins the activity's task.
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), FreeCoinActivity.class);
        this.owner.activity.startActivity(intent);
    }
}
