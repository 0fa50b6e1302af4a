/*
 * Reads the integer preference "ShowPolicy", defaulting to 0, through the listener's splash
 * screen; 0 shows the policy dialog, and any other value opens the main activity instead.
 */
package com.bririlix.youknow1;

class ShowPolicyRunnable implements Runnable {
    final SplashFadeListener listener;

    ShowPolicyRunnable(SplashFadeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.splashScreen.prefs.getInt("ShowPolicy", 0) == 0) {
            listener.splashScreen.appHelper.showPolicyDialog();
        } else {
            listener.splashScreen.openMainActivity();
        }
    }
}
