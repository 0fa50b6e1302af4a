// Stand-in for the com.adsdk.sdk ad SDK: AdListener, the banner callbacks.
package com.adsdk.sdk;

public interface AdListener {

    void adClicked();

    void adClosed(Ad ad, boolean completed);

    void adLoadSucceeded(Ad ad);

    void adShown(Ad ad, boolean succeeded);

    void noAdFound();
}
