// Stand-in for the Magnet ad SDK: MagnetAdLoadListener.
package com.magnetadservices.sdk;

public interface MagnetAdLoadListener {

    void onPreload(int code, String message);

    void onReceive();

    void onFail(int errorCode, String message);

    void onClose();
}
