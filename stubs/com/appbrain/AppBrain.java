// Stand-in for the AppBrain ad SDK (com.appbrain): AppBrain. Nothing to set up.
package com.appbrain;

import android.content.Context;

public class AppBrain {

    private AppBrain() {
    }

    public static void init(Context context) {
    }
}
