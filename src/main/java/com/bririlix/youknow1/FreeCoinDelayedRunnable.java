package com.bririlix.youknow1;

/**
 * Clears the register check flag before recalculating, so the calculation starts from a fresh
 * check.
 */
class FreeCoinDelayedRunnable implements Runnable {
    final FreeCoinLayoutListener parent;

    FreeCoinDelayedRunnable(FreeCoinLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.registerCheckDone = false;
        this.parent.activity.calculateFreeCoin();
    }
}
