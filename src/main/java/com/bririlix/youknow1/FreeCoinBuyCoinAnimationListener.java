/*
 * Opens BuyCoinActivity once the free-coin layout's press animation ends, so the screen change
 * waits until the visual feedback has finished.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

    class FreeCoinBuyCoinAnimationListener implements Animation.AnimationListener {
        final FreeCoinLayoutClickListener listener;

        FreeCoinBuyCoinAnimationListener(FreeCoinLayoutClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // FreeCoinLayoutClickListener scales the layout for 200 ms and repeats once in
            // reverse, so this runs about 400 ms after the tap.
            Intent intent = new Intent(listener.activity.getApplicationContext(), BuyCoinActivity.class);
            listener.activity.startActivity(intent);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
