/*
 * Relays Magnet ad-load events to an InterstitialAds owner. A received ad sets the owner's adType
 * to Magnet before notifyAdAvailable, so listeners read the right network. A failure posts
 * MagnetInterstitialRetryTask on the owner's handler 3 s later. A close reports onAdIdle for the
 * owner's placement.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.bririlix.youknow1.util.Logger;

class MagnetInterstitialListener implements MagnetAdLoadListener {
    final InterstitialAds owner;

    MagnetInterstitialListener(InterstitialAds owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive() {
        Logger.logTagged("AAA", "Magnet Interstitial Ad onReceive");
        FlurryAgent.logEvent("Magnet:Interstitial Ad Received", true);
        this.owner.adType = AppConfig.AdNetwork.AD_Magnet;
        this.owner.notifyAdAvailable(this.owner.placement);
    }

    @Override
    public void onFail (int errorCode, String description) {
        Logger.logTagged("AAA", "Magnet Interstitial Ad onFail");
        FlurryAgent.logEvent("Magnet:Interstitial Ad Fail", true);
        // The error code and description are not used; every failure is retried the same way,
        // without a limit.
        MagnetInterstitialRetryTask task= new MagnetInterstitialRetryTask(this);
        owner.handler.postDelayed(task, 3000);

    }

    /**
     * Preload only logs; it neither changes adType nor schedules a retry.
     */
    @Override
    public void onPreload(int errorCode, String description) {
        Logger.logTagged("AAA", "Magnet Interstitial Ad onPreload");

    }

    @Override
    public void onClose() {
        owner.onAdIdle(owner.placement);
    }
}
