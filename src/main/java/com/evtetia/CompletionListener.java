/*
 * Runs when the controller's VideoView finishes playback: hides the video and calls the ad page's
 * complete() in the WebView.
 */
package com.evtetia;

import android.media.MediaPlayer;
import android.view.View;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoAdController player;

    CompletionListener(final VideoAdController owner) {
        this.player = owner;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        this.player.videoView.setVisibility(View.GONE);
        AdUtils.evaluateScript("complete();", this.player.webView);
    }
}
