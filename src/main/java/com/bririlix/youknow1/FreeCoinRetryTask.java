package com.bririlix.youknow1;

/**
 * Posted by FreeCoinLoader to reload its owner later.
 */
class FreeCoinRetryTask implements Runnable {
    final FreeCoinLoader loader;

    FreeCoinRetryTask(FreeCoinLoader fll) {
        this.loader = fll;
    }

    public void run() {
        this.loader.owner.requestAd();
    }
}
