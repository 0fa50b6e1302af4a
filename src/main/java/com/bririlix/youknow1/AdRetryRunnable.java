package com.bririlix.youknow1;

    /**
     * Reloads the rewarded video ad through the listener's owner.
     */
    class AdRetryRunnable implements Runnable {
        final GoogleVideoRewardListener owner;

        AdRetryRunnable(GoogleVideoRewardListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.owner.startLoad();
        }
    }
