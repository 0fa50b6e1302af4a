/*
 * Load callbacks for a Magnet interstitial used by RewardedAds. A failure logs and schedules a
 * reload three seconds later through the host's handler. A received ad sets the host's ad type to
 * Magnet and reports the host's placement as ready.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.bririlix.youknow1.util.Logger;

class MagnetLoadListener implements MagnetAdLoadListener {
    final RewardedAds host;

    MagnetLoadListener(RewardedAds host) {
        this.host = host;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFail(int i, String reason) {
        Logger.logTagged("AAA", "Magnet Interstitial Ad onFail");
        FlurryAgent.logEvent("Magnet:Interstitial Ad Fail", true);
        // The 3000 ms pause spaces out retries instead of reloading at once after each failure.
        host.handler.postDelayed(new MagnetReloadRunnable(this), 3000);
    }

    @Override
    public void onPreload(int i, String reason) {
        Logger.logTagged("AAA", "Magnet Interstitial Ad onPreload");
    }

    @Override
    public void onReceive() {
        Logger.logTagged("AAA", "Magnet Interstitial Ad onReceive");
        FlurryAgent.logEvent("Magnet:Interstitial Ad Received", true);
        host.adType = AppConfig.AdNetwork.AD_Magnet;
        host.notifyAdReady(host.placement);
    }
}
