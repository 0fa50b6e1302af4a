package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.Logger;

/**
 * Evtetia interstitial callbacks for InterstitialAds.
 */
class EvtetiaAdListener implements com.evtetia.AdListener2 {
    final InterstitialAds owner;

    EvtetiaAdListener(InterstitialAds owner) { this.owner = owner;}
    @Override
    public void onAdLoaded() {
        Logger.logTagged("AAA", "Evtetia Interstitial Ad onFail ");
        FlurryAgent.logEvent("Evtetia:Interstitial Ad Fail", true);
        EvtetiaRetryTask task= new EvtetiaRetryTask(this);
        owner.handler.postDelayed(task, 3000);
    }

    @Override
    public void onAdShown() {
        Logger.logTagged("AAA", "Evtetia Interstitial Ad onReady ");
        // The network is set before notifying, so listeners read Evtetia as the type.
        owner.adType= AppConfig.AdNetwork.AD_Evtetia;
        owner.notifyAdAvailable(owner.placement);
    }

    @Override
    public void onAdFailed() {
        // Logged only, with no change in state.
        Logger.logTagged("AAA", "Evtetia Interstitial Ad onRequest ");
    }

    @Override
    public void onAdHidden() {
        FlurryAgent.logEvent("Evtetia:Interstitial Ad Show", true);
        Logger.logTagged("AAA", "Evtetia Interstitial Ad onShow ");
    }

    @Override
    public void onClick() {
        FlurryAgent.logEvent("Evtetia:Interstitial Ad Click", true);
        Logger.logTagged("AAA", "Evtetia Interstitial Ad onClick ");
    }

    @Override
    public void onClose() {
        Logger.logTagged("AAA", "Evtetia Interstitial Ad onClose ");
        // Dismissal is reported for the owner's current placement.
        owner.onAdDismissed(owner.placement);
    }
}
