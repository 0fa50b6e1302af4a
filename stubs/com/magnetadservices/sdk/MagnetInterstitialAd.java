// Stand-in for the Magnet ad SDK: MagnetInterstitialAd. Nothing is fetched or drawn: a load
// reports onReceive on the main looper a moment later; a show reports onClose.
package com.magnetadservices.sdk;

import android.content.Context;

public class MagnetInterstitialAd {

    private MagnetAdLoadListener loadListener;
    private boolean ready;

    MagnetInterstitialAd() {
    }

    public static MagnetInterstitialAd create(Context context) {
        return new MagnetInterstitialAd();
    }

    public void setAdLoadListener(MagnetAdLoadListener listener) {
        loadListener = listener;
    }

    public void load(String adUnitId) {
        ready = false;
        MagnetSDK.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (loadListener != null) loadListener.onReceive();
            }
        }, MagnetSDK.DELAY_MS);
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        show(null);
    }

    /** Shows the ad; a rewarded ad reports the reward to rewardListener before onClose. */
    void show(final MagnetRewardListener rewardListener) {
        if (!ready) return;
        ready = false;
        final MagnetAdLoadListener shown = loadListener;
        MagnetSDK.post(new Runnable() {
            @Override
            public void run() {
                if (rewardListener != null) rewardListener.onFinish(true);
                if (shown != null) shown.onClose();
            }
        }, 2 * MagnetSDK.DELAY_MS);
    }
}
