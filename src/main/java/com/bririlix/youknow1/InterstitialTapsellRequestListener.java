package com.bririlix.youknow1;

import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * Tapsell request listener of InterstitialAds, for the interstitial and the video zone (its
 * callbacks are written where the request is made); the InterstitialTapsell*RetryTask and
 * CallbackReload* tasks reload its owner.
 */
abstract class InterstitialTapsellRequestListener implements TapsellAdRequestListener {
    /**
     * Set once, so every retry task posted from this listener reloads the same InterstitialAds.
     */
    final InterstitialAds owner;

    InterstitialTapsellRequestListener(InterstitialAds owner) {
        this.owner = owner;
    }
}
