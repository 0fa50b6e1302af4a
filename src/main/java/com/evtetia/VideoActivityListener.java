package com.evtetia;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Puts the video player's views into VideoActivity, plays the video once it is prepared, and
 * closes the activity when the ad ends.
 */
class VideoActivityListener implements VideoViewCallback {
    final VideoActivity activity;

    VideoActivityListener(final VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLayout(final RelativeLayout container) {
        // A view can have only one parent, and setContentView with a container still attached
        // elsewhere throws IllegalStateException, so it is detached first.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        this.activity.setContentView(container);
        // Relies on AdManager.videoAdController being set by now. Playback waits for the prepared
        // callback rather than starting here.
        AdManager.videoAdController.videoView.setOnPreparedListener(new PreparedListener(this));
    }

    @Override
    public void close() {
        this.activity.closeAndFinish();
    }
}
