package com.bririlix.youknow1;

import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * Tapsell request listener of InterstitialAds, for the interstitial and the video zone (its
 * callbacks are written where the request is made); FreeCoinRetryTask* and CallbackReload* reload
 * its owner.
 */
abstract class FreeCoinLoader implements TapsellAdRequestListener {
    final InterstitialAds owner;

    FreeCoinLoader(InterstitialAds owner) {
        this.owner = owner;
    }
}
