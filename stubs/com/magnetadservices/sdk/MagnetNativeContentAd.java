// Stand-in for the Magnet ad SDK: MagnetNativeContentAd, the native ad. Nothing is fetched or drawn: a load
// reports onReceive on the main looper a moment later.
package com.magnetadservices.sdk;

import android.content.Context;
import android.view.ViewGroup;

public class MagnetNativeContentAd {

    private MagnetAdLoadListener loadListener;

    private MagnetNativeContentAd() {
    }

    public static MagnetNativeContentAd create(Context context) {
        return new MagnetNativeContentAd();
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
