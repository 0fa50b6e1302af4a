/*
 * Background loop that, while the video plays, stores its position in the controller about once a
 * second and posts a TimerUpdate to the UI handler. It ends when isPlaying turns false, and an
 * interrupt only cuts one sleep short.
 */
package com.evtetia;

class ProgressTimer implements Runnable {
    final VideoAdController player;
    final int duration;

    ProgressTimer(final VideoAdController player, final int duration) {
        this.player = player;
        this.duration = duration;
    }

    @Override
    public void run() {
        while (this.player.videoView.isPlaying()) {
            try {
                this.player.position = this.player.videoView.getCurrentPosition();
                this.player.handler.post(new TimerUpdate(this));
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
        }
    }
}
