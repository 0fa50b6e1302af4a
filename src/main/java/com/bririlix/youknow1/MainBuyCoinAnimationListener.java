/*
 * Opens BuyCoinActivity after the main screen's buy-coin press animation ends, but only when
 * MainActivity's initial sync check passes.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

    class MainBuyCoinAnimationListener implements Animation.AnimationListener {
        final MainBuyCoinClickListener listener;

        MainBuyCoinAnimationListener(MainBuyCoinClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When checkInitialSync returns false, the animation ends and no new screen opens.
            if (!listener.activity.checkInitialSync()) return;
            Intent intent = new Intent(listener.activity.getApplicationContext(), BuyCoinActivity.class);
            listener.activity.startActivity(intent);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
