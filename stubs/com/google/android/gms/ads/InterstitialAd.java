// Stand-in for the Google Mobile Ads SDK: InterstitialAd. Nothing is fetched or drawn: a load
// reports success on the main looper a moment later; a show reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads without an ad unit id set; the SDK throws IllegalStateException instead.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = false;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            }
        }, MobileAds.DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        final AdListener shown = adListener;
        if (shown == null) return;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdOpened();
            }
        }, MobileAds.DELAY_MS);
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                shown.onAdClosed();
            }
        }, 2 * MobileAds.DELAY_MS);
    }
}
