/*
 * Reports AppBrain banner clicks and finished ad requests to Flurry as timed events. The same
 * request event is logged whether resultOk is true or false.
 */
package com.bririlix.youknow1;

import com.appbrain.BannerListener;
import com.flurry.android.FlurryAgent;

class AppBrainBannerListener implements BannerListener {
    final AdManager owner;

    AppBrainBannerListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        FlurryAgent.logEvent("AppBrain:Ad Clicked", true);
    }

    @Override
    public void onAdRequestDone(boolean resultOk) {
        FlurryAgent.logEvent("AppBrain:Ad Request", true);
    }
}
