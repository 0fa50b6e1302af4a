/*
 * Waits for the first layout pass of the free coin view, then schedules FreeCoinCalculateRunnable
 * to run 500 ms later on the calling thread's looper.
 */
package com.bririlix.youknow1;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class FreeCoinLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View view;
    final FreeCoinActivity activity;

    FreeCoinLayoutListener(FreeCoinActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes the calculation happen once, not on every later layout
        // change.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Log.d("AAA", "onGlobalLayout");
        Handler handler = new Handler();
        handler.postDelayed(new FreeCoinCalculateRunnable(this),500L);
    }
}
