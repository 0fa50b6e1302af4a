// Stand-in for the Magnet ad SDK: MagnetNativeContentAd, the native ad. Nothing is fetched or drawn:
// loads as MagnetMobileBannerAd does.
package com.magnetadservices.sdk;

import android.content.Context;

public class MagnetNativeContentAd extends MagnetMobileBannerAd {

    private MagnetNativeContentAd() {
    }

    public static MagnetNativeContentAd create(Context context) {
        return new MagnetNativeContentAd();
    }
}
