/*
 * Logs Magnet banner load events for AdManager, tagging log lines with the host's logSuffix, and
 * retries after each failure.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.bririlix.youknow1.util.Logger;

class MagnetBannerAdListener implements MagnetAdLoadListener {
    final AdManager host;

    MagnetBannerAdListener(AdManager host) {
        this.host = host;
    }

    /**
     * onPreload only logs; its code and message are ignored.
     */
    public void onPreload(int code, String msg) {
        Logger.logTagged("AAA", "Magnet Banner Ad onPreload");
    }

    public void onReceive() {
        Logger.logTagged("AAA", "Magnet Banner Ad onReceive " + this.host.logSuffix);
        FlurryAgent.logEvent("Magnet:Ad Received", true);
    }

    public void onFail(int errorCode, String error) {
        Logger.logTagged("AAA", "Magnet Banner Ad onFail " + this.host.logSuffix);
        FlurryAgent.logEvent("Magnet:Ad Fail", true);
        // Each failure posts MagnetRetryTask on the main handler, which calls showAd(AD_Magnet)
        // again after 3000 ms.
        this.host.mainHandler.postDelayed(new MagnetRetryTask(this), 3000);
    }

    public void onClose() {
    }
}
