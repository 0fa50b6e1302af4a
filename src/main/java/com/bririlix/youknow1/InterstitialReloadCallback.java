package com.bririlix.youknow1;

import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * Tapsell video request listener of InterstitialAds (its callbacks are written where the request
 * is made); CallbackReload* request a new ad from its ads.
 */
abstract class InterstitialReloadCallback implements TapsellAdRequestListener {
    final InterstitialAds ads;

    InterstitialReloadCallback(InterstitialAds ads) {
        this.ads = ads;
    }
}
