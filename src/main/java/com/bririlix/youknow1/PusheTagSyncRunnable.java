/*
 * Runs the App's Pushe tag sync on the background thread that PusheInitPollRunnable starts after
 * Pushe is initialized.
 */
package com.bririlix.youknow1;

    class PusheTagSyncRunnable implements Runnable {
        final PusheInitPollRunnable timer;

        PusheTagSyncRunnable(PusheInitPollRunnable timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            timer.app.syncPusheTags();
        }
    }
