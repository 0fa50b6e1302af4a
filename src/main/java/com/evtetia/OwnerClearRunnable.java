/*
 * Runnable that sets owner.player's VideoView to GONE, so the hide can be posted to run on the UI
 * thread.
 */
package com.evtetia;

import android.view.View;

class OwnerClearRunnable implements Runnable {
    final PlayerCallbackAdapter owner;

    OwnerClearRunnable(final PlayerCallbackAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.player.videoView.setVisibility(View.GONE);
    }
}
