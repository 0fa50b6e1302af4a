// Stand-in for the AppBrain ad SDK: InterstitialBuilder. Nothing is fetched or drawn: a
// preloaded interstitial counts as shown.
package com.appbrain;

import android.content.Context;

public class InterstitialBuilder {

    private boolean preloaded;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        preloaded = true;
        return this;
    }

    /** True when an interstitial was shown: the stand-in shows one once it was preloaded. */
    public boolean show(Context context) {
        return preloaded;
    }
}
