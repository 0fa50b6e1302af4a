/*
 * Task that, when run, calls startLoad on the host of its EvtetiaVideoAdListener.
 */
package com.bririlix.youknow1;

class EvtetiaVideoRetryRunnable implements Runnable {
    final EvtetiaVideoAdListener owner;

    EvtetiaVideoRetryRunnable(EvtetiaVideoAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.startLoad();
    }
}
