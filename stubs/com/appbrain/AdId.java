// Stand-in for the AppBrain ad SDK: AdId, the placement an interstitial is shown for.
package com.appbrain;

public class AdId {

    public static final AdId EXIT = new AdId();

    private AdId() {
    }
}
