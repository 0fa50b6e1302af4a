package com.evtetia;

import android.widget.RelativeLayout;

/**
 * The screen that shows the video ad: it takes the player's views and closes when the ad ends.
 */
interface VideoViewCallback extends AdMarker {
    void showLayout(final RelativeLayout container);
    /**
     * Called when the ad ends. VideoActivityListener finishes the activity here.
     */
    void close();
}
