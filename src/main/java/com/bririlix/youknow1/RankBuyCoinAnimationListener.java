/*
 * Holds the click listener that created it and uses that listener's activity field at animation
 * end. The intent is built from the application context but started from the activity, so
 * BuyCoinActivity opens on that activity's task. Start and repeat events do nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens the coin purchase screen once the click animation of the owning RankBuyCoinClickListener
 * finishes.
 */
class RankBuyCoinAnimationListener implements Animation.AnimationListener {
    final RankBuyCoinClickListener hostListener;
    RankBuyCoinAnimationListener(RankBuyCoinClickListener clickListener)
    {
        // The click listener is kept rather than the activity itself, so the activity is looked up
        // only when the animation ends.
        this.hostListener = clickListener;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent in = new Intent(hostListener.activity.getApplicationContext(), BuyCoinActivity.class);
        hostListener.activity.startActivity(in);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
