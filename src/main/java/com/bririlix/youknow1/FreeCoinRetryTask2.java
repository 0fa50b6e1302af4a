package com.bririlix.youknow1;

/**
 * Posted by FreeCoinLoader to reload its owner later.
 */
class FreeCoinRetryTask2 implements Runnable {
    final FreeCoinLoader loader;

    FreeCoinRetryTask2(FreeCoinLoader fll) {
        this.loader = fll;
    }

    public void run() {
        this.loader.owner.requestAd();
    }
}
