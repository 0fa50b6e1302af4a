/*
 * Turns Evtetia video player callbacks into RewardedAds state changes. A failed load is logged and
 * retried after 3000 ms through EvtetiaVideoRetryRunnable, with no limit on retries. A ready ad
 * marks Evtetia as the current network and then notifies readiness for the host's placement.
 * Requests and clicks are only logged.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.Logger;

    /**
     * Listener for Evtetia video ad events.
     */
    class EvtetiaVideoAdListener implements com.evtetia.PlayerEventListener {
        final RewardedAds host;

        EvtetiaVideoAdListener(RewardedAds host) {
            this.host = host;
        }

        @Override
        public void onAdFailedToLoad() {
            Logger.logTagged("AAA", "Evtetia Video Ad onFail ");
            FlurryAgent.logEvent("Evtetia:Video Ad Fail", true);
            host.handler.postDelayed(new EvtetiaVideoRetryRunnable(this), 3000);

        }

        @Override
        public void onAdReady() {
            Logger.logTagged("AAA", "Evtetia Video Ad onReady ");
            // adType is set before notifyAdReady runs, so anything reacting to the ready notice
            // already sees Evtetia as the active network.
            host.adType = AppConfig.AdNetwork.AD_Evtetia;
            host.notifyAdReady(host.placement);
        }

        @Override
        public void onAdRequested() {
            Logger.logTagged("AAA", "Evtetia Video Ad onRequest ");
        }

        @Override
        public void g() {
        }

        @Override
        public void onClick() {
            FlurryAgent.logEvent("Evtetia:Video Ad Click", true);
            Logger.logTagged("AAA", "Evtetia Video Ad onClick ");
        }
    }
