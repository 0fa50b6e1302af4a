/*
 * Posted after a native ad failure; when run, asks the listener's AdManager to show the
 * AD_MagnetNativeBanner ad again.
 */
package com.bririlix.youknow1;

class MagnetNativeRetryTask implements Runnable {
    final MagnetNativeAdListener listener;

    MagnetNativeRetryTask(MagnetNativeAdListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.host.showAd(AppConfig.AdNetwork.AD_MagnetNativeBanner);
    }
}
