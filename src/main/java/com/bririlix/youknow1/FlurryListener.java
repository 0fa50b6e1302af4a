/*
 * Flurry agent callback that writes a log line tagged AAA when a Flurry session starts.
 */
package com.bririlix.youknow1;

import com.flurry.android.FlurryAgentListener;
import com.bririlix.youknow1.util.Logger;

class FlurryListener implements FlurryAgentListener {
    final App app;

    FlurryListener(App app) {
        this.app = app;
    }

    @Override
    public void onSessionStarted() {
        Logger.logTagged("AAA", "Flurry Session Started");
    }
}
