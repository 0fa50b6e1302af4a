/*
 * Gives a tap on a FrameLayout in MyAppActivity a press pulse and sound 8, then lets
 * MyAppBuyCoinAnimationListener act when the pulse ends. Sound goes through activity.helper here,
 * where the other screens use coinStore.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * Same press feedback as the main icon, but on a whole FrameLayout, ending in
 * MyAppBuyCoinAnimationListener.
 */
class MyAppBuyCoinClickListener implements View.OnClickListener {
    final MyAppActivity activity;
    final FrameLayout layout;

    MyAppBuyCoinClickListener(MyAppActivity myAppActivity, FrameLayout frameLayout) {
        this.activity = myAppActivity;
        this.layout = frameLayout;
    }

    public void onClick(View v) {
        // Uses the same numbers as the other press handlers: 1.0 to 0.8 and back over two 200 ms
        // passes, ending at full size.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        this.layout.startAnimation(animation);
        this.activity.helper.playSound(8);
        animation.setAnimationListener(new MyAppBuyCoinAnimationListener(this));
    }
}
