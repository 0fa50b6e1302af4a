/*
 * Countdown that does nothing on each tick and, when its time runs out, asks the owning AdManager
 * to show the next banner for the ad network given at construction.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.util.Countdown;

class AdCountdownTimer extends Countdown {
    final AdManager owner;
    final AppConfig.AdNetwork adType;

    AdCountdownTimer(AdManager owner, long millisInFuture, long countDownInterval, AppConfig.AdNetwork adType) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.adType = adType;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.showNextBanner(adType);
    }
}
