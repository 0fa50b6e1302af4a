/*
 * When the attached animation ends, closes the activity held by the given click listener and then
 * starts FreeCoinActivity from its application context. finish() does not return early, so the
 * startActivity call after it still runs. The start and repeat callbacks do nothing.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class MyAppFreeCoinAnimationListener implements Animation.AnimationListener {
    final MyAppFreeCoinClickListener clickListener;

    MyAppFreeCoinAnimationListener(MyAppFreeCoinClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        clickListener.activity.finish();
        Intent fIntent = new Intent(clickListener.activity.getApplicationContext(), FreeCoinActivity.class);
        clickListener.activity.startActivity(fIntent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
