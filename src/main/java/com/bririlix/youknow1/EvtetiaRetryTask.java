package com.bririlix.youknow1;

/**
 * Re-requests the Evtetia ad from the listener's owner.
 */
class EvtetiaRetryTask implements Runnable {
    final EvtetiaAdListener owner;
    EvtetiaRetryTask(EvtetiaAdListener owner) { this.owner = owner; }
    @Override
    public void run() {
        owner.owner.requestAd();
    }
}
