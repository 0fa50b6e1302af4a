/*
 * Opens BuyCoinActivity once the About screen's buy-coin press animation ends.
 * AboutBuyCoinClickListener attaches this listener to that animation, and the owner reference
 * gives access to the AboutActivity that starts the new screen.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class AboutBuyCoinAnimationListener implements Animation.AnimationListener {
    final AboutBuyCoinClickListener owner;

    AboutBuyCoinAnimationListener(AboutBuyCoinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs only at the end, after the shrink and its reversed repeat, so the screen
        // changes once the whole bounce is over.
        Intent in = new Intent(owner.activity.getApplicationContext(), BuyCoinActivity.class);
        owner.activity.startActivity(in);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
