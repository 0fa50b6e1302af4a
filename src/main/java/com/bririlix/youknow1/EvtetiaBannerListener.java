package com.bririlix.youknow1;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.Logger;
import com.evtetia.b_2;

class EvtetiaBannerListener implements b_2 {
    final AdManager owner;

    EvtetiaBannerListener(final AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onFail " + owner.logSuffix);
        FlurryAgent.logEvent("Evtetia:Ad Fail", true);
    }

    @Override
    public void b() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onReady " + owner.logSuffix);
    }

    @Override
    public void c() {
        Logger.logTagged("AAA", "Evtetia Banner Ad onRequest " + owner.logSuffix);
    }

    @Override
    public void d() {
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
