package com.bririlix.youknow1;

    /**
     * Runs the Pushe tag sync, off the main thread.
     */
    class SubscribeRunnable implements Runnable {
        final PusheInitPollRunnable task;

        SubscribeRunnable(PusheInitPollRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.app.syncPusheTags();
        }
    }
