/*
 * Opens the free-coin screen once a button's animation ends, reaching the activity through the
 * BuyCoinFreeCoinClickListener given at construction.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class BuyCoinFreeCoinAnimationListener
    implements Animation.AnimationListener
{

    final BuyCoinFreeCoinClickListener owner;

    BuyCoinFreeCoinAnimationListener(BuyCoinFreeCoinClickListener listener)
    {
        owner = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Starting here lets the press animation play out before the screen changes. The intent is
        // built on the application context.
        Intent intent = new Intent(owner.activity.getApplicationContext(), FreeCoinActivity.class);
        owner.activity.startActivity(intent);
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
