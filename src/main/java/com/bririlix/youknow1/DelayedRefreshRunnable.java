/*
 * When run, makes the owner of the given InterstitialAdListener request a new ad.
 */
package com.bririlix.youknow1;

class DelayedRefreshRunnable implements Runnable
{
    final InterstitialAdListener host;

    DelayedRefreshRunnable(InterstitialAdListener listener)
    {
        host = listener;
    }

    @Override
    public void run()
    {
        host.owner.requestAd();
    }
}
