package com.bririlix.youknow1;

    /**
     * Runs the Pushe tag sync, off the main thread.
     */
    class PusheTagSyncRunnable implements Runnable {
        final AdRotateTimerRunnable task;

        PusheTagSyncRunnable(AdRotateTimerRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.app.syncPusheTags();
        }
    }
