package com.bririlix.youknow1;

import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * Tapsell interstitial request listener of InterstitialAds (its callbacks are written where the
 * request is made); FreeCoinRetryTask* reload its owner.
 */
abstract class FreeCoinLoader implements TapsellAdRequestListener {
    final InterstitialAds owner;

    FreeCoinLoader(InterstitialAds owner) {
        this.owner = owner;
    }
}
