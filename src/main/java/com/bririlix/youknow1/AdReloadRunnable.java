package com.bririlix.youknow1;

class AdReloadRunnable implements Runnable {
    final EvtetiaVideoAdListener owner;

    AdReloadRunnable(EvtetiaVideoAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.host.startLoad();
    }
}
