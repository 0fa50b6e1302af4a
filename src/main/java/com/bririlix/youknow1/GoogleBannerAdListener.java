/*
 * Logs Google banner events to the tagged logger and Flurry for the owning AdManager. A failed
 * load logs its error code twice, once in a general event and once in an event that carries the
 * code. It then schedules GoogleBannerRetryRunnable, which calls showAd again for the Google
 * network. A successful load makes the ads container visible.
 */
package com.bririlix.youknow1;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.bririlix.youknow1.util.Logger;

    class GoogleBannerAdListener extends AdListener {
        final AdManager owner;

        GoogleBannerAdListener(AdManager adManager) {
            super();
            this.owner = adManager;
        }
        @Override
        public void onAdClosed() {
            Logger.logTagged("AAA", "Ad is closed!");
            FlurryAgent.logEvent("GoogleBanner:Closed", true);
        }

        @Override
        public void onAdFailedToLoad(int error) {
            Logger.logTagged("AAA", "Ad failed to load! error code: " + error);
            FlurryAgent.logEvent("GoogleBanner:Failed", true);
            // With error 3, for example, the second event is named "GoogleBanner:Failed
            // ErrorCode:3", so each code gets its own Flurry count.
            FlurryAgent.logEvent("GoogleBanner:Failed ErrorCode:" + error, true);
            //retry after 3 seconds
            // Retries forever at 3 second gaps for as long as loads keep failing.
            owner.mainHandler.postDelayed(new GoogleBannerRetryRunnable(this), 3000);
        }

        @Override
        public void onAdLeftApplication() {
            Logger.logTagged("AAA", "Ad left application!");
            FlurryAgent.logEvent("GoogleBanner:LeftApp", true);
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            FlurryAgent.logEvent("GoogleBanner:Opened", true);
        }

        @Override
        public void onAdLoaded() {
            // The container is only shown here, after a successful load, and nothing in this
            // listener hides it again.
            if (owner.adsContainer != null)
                owner.adsContainer.setVisibility(View.VISIBLE);
            Logger.logTagged("AAA", "Ad is Loaded!");
            FlurryAgent.logEvent("GoogleBanner:Loaded", true);
        }
    }
