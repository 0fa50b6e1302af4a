// Stand-in for the AppBrain ad SDK: BannerListener.
package com.appbrain;

public interface BannerListener {

    void onClick();

    void onAdRequestDone(boolean adAvailable);
}
