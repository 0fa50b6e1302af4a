package com.evtetia;

import android.app.Activity;
import android.content.Context;

public class AdManager2 implements AdMarker {
    static VideoAdController instance;

    public static void showAd(final Activity ctx, final String zone) {
        AdManager.loadWithKey(ctx, zone);
    }

    public static void showAdWith(final Context ctx, final AdListener listener) {
        AdManager.setListener(listener);
    }


    // register callback
    public static void setCallback(final PlayerEventListener callback) {
        ensureInstance();
        instance.setCallback(callback);
    }


    // check AdManager status
    public static boolean isAdActive(final Activity ctx) {
        ensureInstance();
        return instance.isActive();
    }

    public static void showVideo(final Activity ctx) {
        AdManager.show(ctx);
    }

    public static void loadAd(final Activity ctx, final String zone) {
        ensureInstance();
        instance.load(ctx, zone);
    }

    public static void loadAdWithDefaults(final Activity ctx) {
        loadAdForResult(ctx, "");
    }

    public static void loadAdForResult(final Activity ctx, final String zone) {
        ensureInstance();
        instance.loadForResult(ctx, zone);
    }


    private static void ensureInstance() {
        if (instance == null) {
            instance = new VideoAdController();
        }
    }
}
