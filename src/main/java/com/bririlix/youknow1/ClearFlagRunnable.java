/*
 * Resets the static AdManager.locationChecked flag when its text is null or empty. Otherwise it
 * leaves the flag as it is.
 */
package com.bririlix.youknow1;

class ClearFlagRunnable implements Runnable {
    ClearFlagRunnable(LocationResultListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    final LocationResultListener owner;

    final String text;

    @Override
    public void run() {
        if ((this.text == null) || (this.text.length() <= 0)) {
            AdManager.locationChecked = false;
        }
    }
}
