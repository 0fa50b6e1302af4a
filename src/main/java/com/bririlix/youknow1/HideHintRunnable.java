/*
 * Runnable that keeps a reference to a GameActivity; its run method has an empty body.
 */
package com.bririlix.youknow1;

class HideHintRunnable implements Runnable {
    final GameActivity activity;

    @Override
    public void run() {
    }

    HideHintRunnable(GameActivity activity) {
        super();
        this.activity = activity;
    }
}
