/*
 * Wraps an Android CountDownTimer so that subclasses implement only onTick and onFinish, while
 * this class tracks the milliseconds left and a finished flag. The timer is built in the
 * constructor but runs only after start(). CountdownTick reports each tick and the finish back to
 * this class.
 */
package com.bririlix.youknow1.util;

import android.os.CountDownTimer;

public abstract class Countdown {
    private long millisLeft, intervalMillis;
    /**
     * Package-private so that CountdownTick can set it when the timer finishes.
     */
    boolean finished;
    private CountDownTimer timer;

    public Countdown(long millisInFuture, long countDownInterval) {
        this.millisLeft = millisInFuture;
        this.intervalMillis = countDownInterval;
        restart(millisInFuture, countDownInterval);
    }

    private void restart(final long millisInFuture, final long countDownInterval) {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
            }
        }
        // Any earlier timer is cancelled first so it stops feeding this owner, and finished is
        // reset for the new run.
        timer = new CountdownTick(this,millisInFuture, countDownInterval);
        finished = false;
    }

    final void updateMillisLeft(long millisLeft) {
        this.millisLeft = millisLeft;
    }


    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public boolean isFinished() {
        return finished;
    }

    public void stop() {
        timer.cancel();
    }

    public void start() {
        timer.start();
    }
}
