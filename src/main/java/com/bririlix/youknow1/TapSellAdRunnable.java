/*
 * When run, makes the AdManager held by the given native banner listener request an ad from the
 * AD_TapSell network.
 */
package com.bririlix.youknow1;

class TapSellAdRunnable implements Runnable
{
    final AdManager.TapsellNativeBannerListener outer;

    TapSellAdRunnable(AdManager.TapsellNativeBannerListener holder)
    {
        outer = holder;
    }

    @Override
    public void run()
    {
        outer.adManager.requestAd(AppConfig.AdNetwork.AD_TapSell);
    }
}
