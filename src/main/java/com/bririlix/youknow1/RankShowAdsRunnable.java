/*
 * Shows all ads of the RankActivity's ad session manager when this task runs, and skips the call
 * if that manager is null.
 */
package com.bririlix.youknow1;

    class RankShowAdsRunnable implements Runnable {
        final RankActivity activity;

        RankShowAdsRunnable(RankActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (this.activity.adSessionManager != null)
                activity.adSessionManager.showAllAds();
        }
    }
