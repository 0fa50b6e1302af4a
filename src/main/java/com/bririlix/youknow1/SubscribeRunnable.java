package com.bririlix.youknow1;

    /**
     * Runs the Pushe tag sync, off the main thread.
     */
    class SubscribeRunnable implements Runnable {
        final AdRotateTimerRunnable task;

        SubscribeRunnable(AdRotateTimerRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.app.syncPusheTags();
        }
    }
