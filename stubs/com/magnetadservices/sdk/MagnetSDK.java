// Stand-in for the Magnet ad SDK (com.magnetadservices.sdk): MagnetSDK. Nothing to set up.
package com.magnetadservices.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MagnetSDK {

    static final long DELAY_MS = 100;

    private MagnetSDK() {
    }

    public static void initialize(Context context) {
    }

    static void post(Runnable step, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMs);
    }
}
