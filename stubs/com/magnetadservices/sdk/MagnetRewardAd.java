// Stand-in for the Magnet ad SDK: MagnetRewardAd. Nothing is fetched or drawn: loads as
// MagnetInterstitialAd does; a show reports the reward, then onClose.
package com.magnetadservices.sdk;

import android.content.Context;

public class MagnetRewardAd extends MagnetInterstitialAd {

    private MagnetRewardAd() {
    }

    public static MagnetRewardAd create(Context context) {
        return new MagnetRewardAd();
    }

    @Override
    public void show(MagnetRewardListener rewardListener) {
        super.show(rewardListener);
    }
}
