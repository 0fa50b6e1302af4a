/*
 * Task that, when run, calls startLoad on the RewardedAds host of its MagnetLoadListener.
 */
package com.bririlix.youknow1;

class MagnetReloadRunnable implements Runnable {
    final MagnetLoadListener listener;

    MagnetReloadRunnable(MagnetLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.host.startLoad();
    }
}
