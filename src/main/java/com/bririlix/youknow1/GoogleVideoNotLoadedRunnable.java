/*
 * Starts a new load on the owner of the Google video reward listener once this delayed task runs.
 */
package com.bririlix.youknow1;

    class GoogleVideoNotLoadedRunnable implements Runnable {
        final GoogleVideoRewardListener owner;

        GoogleVideoNotLoadedRunnable(GoogleVideoRewardListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.owner.startLoad();
        }
    }
