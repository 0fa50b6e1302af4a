/*
 * Relays timer callbacks to its Countdown. Each tick stores the remaining time before calling the
 * owner's onTick, so millisLeft is already current inside it.
 */
package com.bririlix.youknow1.util;

import android.os.CountDownTimer;

class CountdownTick extends CountDownTimer {
    final Countdown owner;
    CountdownTick(Countdown owner, long timeLeft, long interval)
    {
        super(timeLeft, interval);
        this.owner = owner;
    }
    @Override
    public void onFinish() {
        owner.onFinish();
        // Set after the owner's onFinish returns, so isFinished still reports false during that
        // callback.
        owner.finished = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.updateMillisLeft(millisUntilFinished);
        owner.onTick(millisUntilFinished);
    }
}
