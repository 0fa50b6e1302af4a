/*
 * Receives banner ad lifecycle callbacks and logs each one with the owning AdManager's log suffix.
 * Failures, shows and clicks are also reported to Flurry, while ready, requested and close are
 * only logged. No ad or view state is changed here.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.Logger;
import com.evtetia.AdListener;

class EvtetiaBannerListener implements AdListener {
    final AdManager owner;

    EvtetiaBannerListener(final AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onFail " + owner.logSuffix);
        // The true argument makes Flurry record this as a timed event, as in the other Flurry
        // calls.
        FlurryAgent.logEvent("Evtetia:Ad Fail", true);
    }

    @Override
    public void onAdReady() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onReady " + owner.logSuffix);
    }

    @Override
    public void onAdRequested() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onRequest " + owner.logSuffix);
    }

    @Override
    public void onAdShown() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onShow " + owner.logSuffix);
        FlurryAgent.logEvent("Evtetia:Ad Show", true);
    }

    @Override
    public void onClick() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onClick " + owner.logSuffix);
        FlurryAgent.logEvent("Evtetia:Ad Click", true);
    }

    @Override
    public void onClose() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onClose " + owner.logSuffix);
    }
}
