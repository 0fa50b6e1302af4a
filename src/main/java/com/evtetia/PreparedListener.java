/*
 * Once the video is prepared, dismisses the host activity's progress dialog and starts playback
 * through the shared AdManager.videoAdController rather than through the host.
 */
package com.evtetia;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoActivityListener host;

    PreparedListener(final VideoActivityListener host) {
        this.host = host;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        this.host.activity.progress.dismiss();
        AdManager.videoAdController.play();
    }
}
