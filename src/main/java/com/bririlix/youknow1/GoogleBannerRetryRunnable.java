/*
 * Re-requests a Google banner by calling showAd on the listener's AdManager with the Google AdMob
 * network.
 */
package com.bririlix.youknow1;

    class GoogleBannerRetryRunnable implements Runnable {
        final GoogleBannerAdListener listener;

        GoogleBannerRetryRunnable(GoogleBannerAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.owner.showAd(AppConfig.AdNetwork.AD_GoogleAdMob);
        }
    }
