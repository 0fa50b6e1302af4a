/*
 * Reacts to banner ad events for AdsGiftActivity and logs each event to Flurry. It reveals the
 * activity's admobLayout once an ad loads. After a failed load it posts BannerAdRetryTask on the
 * activity's handler, which requests a new banner 3000 ms later, so a run of failures keeps
 * retrying at that interval.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;

    class BannerAdListener extends AdListener {
        final AdsGiftActivity activity;

        BannerAdListener(AdsGiftActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded() {
            // admobLayout may be null. When present, the container is made visible only here, once
            // an ad is actually in it.
            if (activity.admobLayout != null) { activity.admobLayout.setVisibility(View.VISIBLE); }
            Log.d("AAA", "Ad is Loaded!");
            // The true argument logs these as timed Flurry events.
            FlurryAgent.logEvent("GoogleBanner:Loaded", true);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("AAA", "Ad failed to load! error code: " + errorCode);
            FlurryAgent.logEvent("GoogleBanner:Failed", true);
            // The error code is folded into a second event name, so each code is counted as its
            // own event next to the general failure event.
            FlurryAgent.logEvent("GoogleBanner:Failed ErrorCode:" + errorCode, true);
            activity.handler.postDelayed(new BannerAdRetryTask(this), 3000);
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            FlurryAgent.logEvent("GoogleBanner:Opened", true);
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("AAA", "Ad left application!");
            FlurryAgent.logEvent("GoogleBanner:LeftApp", true);
        }

        @Override
        public void onAdClosed() {
            Log.d("AAA", "Ad is closed!");
            FlurryAgent.logEvent("GoogleBanner:Closed", true);
        }
    }
