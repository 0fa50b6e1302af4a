// Stand-in for the Google Mobile Ads SDK (play-services-ads, 2017-2018 API): MobileAds.
// Nothing is fetched; the rewarded video ad it hands out is the plain stand-in below.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    static final long DELAY_MS = 100;

    private MobileAds() {
    }

    /** Remembers nothing: the stand-in has no account to set up. */
    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * A new ad on every call, unlike the SDK, which hands out one singleton, so a listener set on
     * one ad never hears another.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new StandInRewardedVideoAd();
    }

    static void post(Runnable step, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMs);
    }

    /**
     * A load succeeds on the main looper a moment later; a show reports opened and started, then
     * completed, the reward and closed.
     */
    private static class StandInRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            loaded = false;
            post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) listener.onRewardedVideoAdLoaded();
                }
            }, DELAY_MS);
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            if (!loaded) return;
            loaded = false;
            final RewardedVideoAdListener shown = listener;
            if (shown == null) return;
            post(new Runnable() {
                @Override
                public void run() {
                    shown.onRewardedVideoAdOpened();
                    shown.onRewardedVideoStarted();
                }
            }, DELAY_MS);
            post(new Runnable() {
                @Override
                public void run() {
                    shown.onRewardedVideoCompleted();
                    shown.onRewarded(new RewardItem() {
                    });
                    shown.onRewardedVideoAdClosed();
                }
            }, 2 * DELAY_MS);
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        // No player runs, so there is nothing to pause, resume or free.
        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void destroy(Context context) {
        }
    }
}
