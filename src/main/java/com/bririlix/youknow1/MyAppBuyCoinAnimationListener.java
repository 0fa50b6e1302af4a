/*
 * Opens BuyCoinActivity when the my-app screen's buy-coin pulse finishes, so the screen changes
 * only after the click feedback has played.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class MyAppBuyCoinAnimationListener implements Animation.AnimationListener {
    final MyAppBuyCoinClickListener parent;

    MyAppBuyCoinAnimationListener(MyAppBuyCoinClickListener myAppLayoutClickListener) {
        this.parent = myAppLayoutClickListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intent i;

        // No extras are attached, so BuyCoinActivity starts from a plain intent.
        i = new Intent(parent.activity.getApplicationContext(), BuyCoinActivity.class);
        parent.activity.startActivity(i);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
