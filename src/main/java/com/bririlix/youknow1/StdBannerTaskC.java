package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.AdSettingsBannerTask;

/**
 * Shows a Tapsell standard banner through the outer settings object.
 */
class StdBannerTaskC implements Runnable {
    final AdSettingsBannerTask owner;
    StdBannerTaskC(AdSettingsBannerTask owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.outer.showAd(AppConfig.AdNetwork.AD_TapSellStdBanner);
    }
}
