// Stand-in for the Magnet ad SDK: MagnetRewardListener.
package com.magnetadservices.sdk;

public interface MagnetRewardListener {

    void onFinish(boolean rewarded);
}
