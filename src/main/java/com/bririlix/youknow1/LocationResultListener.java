/*
 * Receives the country lookup result for an AdManager, logs it, and posts a ClearFlagRunnable
 * carrying that result to the main thread.
 */
package com.bririlix.youknow1;

import android.os.Handler;
import android.os.Looper;

import com.bririlix.youknow1.common.CountryFetcher;
import com.bririlix.youknow1.util.Logger;

class LocationResultListener implements CountryFetcher.CountryCallback {
    final AdManager owner;

    LocationResultListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCountryResult(final String result) {
        Logger.logTagged("AAA", "LocationFetcher process Finish. result=" + result);
        new Handler(Looper.getMainLooper()).post(new ClearFlagRunnable(this, result));
    }
}
