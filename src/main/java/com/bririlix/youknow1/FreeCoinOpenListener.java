package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * Opens FreeCoinActivity only after the button animation finishes, so the press effect plays in
 * full first.
 */
class FreeCoinOpenListener
    implements android.view.animation.Animation.AnimationListener
{

    final BuyCoinButtonListener activity;

    FreeCoinOpenListener(BuyCoinButtonListener listener)
    {
        activity = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The intent is built from the application context but started from the activity.
        Intent intent = new Intent(activity.activity.getApplicationContext(), com.bririlix.youknow1.FreeCoinActivity.class);
        activity.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
