/*
 * Posted to the UI thread by ProgressTimer; calls the page's timer(position, duration) in
 * milliseconds, e.g. "timer(5000.0,30000);", since position is a float.
 */
package com.evtetia;

class TimerUpdate implements Runnable {
    final ProgressTimer task;

    TimerUpdate(final ProgressTimer owner) {
        this.task = owner;
    }

    @Override
    public void run() {
        final String script = "timer(" + this.task.player.position + "," + this.task.duration + ");";
        AdUtils.evaluateScript(script, this.task.player.webView);
    }
}
