/*
 * Posted by FreeCoinLayoutListener. It clears the activity's registerCheckDone flag and then calls
 * calculateFreeCoin, in that order.
 */
package com.bririlix.youknow1;

class FreeCoinCalculateRunnable implements Runnable {
    final FreeCoinLayoutListener parent;

    FreeCoinCalculateRunnable(FreeCoinLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.registerCheckDone = false;
        this.parent.activity.calculateFreeCoin();
    }
}
