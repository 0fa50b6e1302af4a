// Stand-in for the Google Mobile Ads SDK: AdSize (only the size the app asks for; nothing is drawn).
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
