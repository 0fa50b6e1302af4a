// Stand-in for the Magnet ad SDK: MagnetMobileBannerAd, the banner. Nothing is fetched or drawn: a load
// reports onReceive on the main looper a moment later.
package com.magnetadservices.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class MagnetMobileBannerAd {

    private MagnetAdLoadListener loadListener;

    MagnetMobileBannerAd() {
    }

    public static MagnetMobileBannerAd create(Context context) {
        return new MagnetMobileBannerAd();
    }

    public void setAdLoadListener(MagnetAdLoadListener listener) {
        loadListener = listener;
    }

    public void load(String adUnitId, ViewGroup adLayout) {
        MagnetSDK.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) loadListener.onReceive();
            }
        }, MagnetSDK.DELAY_MS);
    }
}
