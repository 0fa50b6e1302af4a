/*
 * Reacts to banner events from the com.adsdk.sdk listener and records them as Flurry events and
 * tagged log lines. A click or a successful load is only logged, and close and show events are
 * ignored. When no ad is found, the listener frees the layout's ad view through its AdManager and
 * schedules another load three seconds later on the manager's main handler.
 */
package com.bririlix.youknow1;

import android.widget.LinearLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.Logger;

    class AdMobBannerListener implements AdListener {
        final AdManager owner;
        final LinearLayout layout;

        AdMobBannerListener(AdManager owner, LinearLayout layout) {
            this.owner = owner;
            this.layout = layout;
        }

        @Override
        public void adClicked() {
            FlurryAgent.logEvent("Click:AdMob", true);
            Logger.logTagged("AAA", "AdMob adClicked");
        }

        @Override
        public void adClosed(Ad ad, boolean completed) {
        }

        @Override
        public void adLoadSucceeded(Ad ad) {
            FlurryAgent.logEvent("Shown:AdMob", true);
            Logger.logTagged("AAA", "AdMob:Ad Load Succeeded " + owner.logSuffix);
        }

        @Override
        public void adShown(Ad ad, boolean completed) {
        }

        @Override
        public void noAdFound() {
            FlurryAgent.logEvent("AdMob:Ad Failed", true);
            // The old ad view is released before the retry is queued, so the next load in
            // AdMobLoadRunnable does not add a view next to a stale one in the same layout.
            owner.releaseAdsdkView(layout);
            owner.mainHandler.postDelayed(new AdMobLoadRunnable(this), 3000);
        }
    }
