package com.evtetia;

/**
 * Runs a banner click on the main thread.
 */
class ClickRunner implements Runnable {
    final ClickCallbackAdapter adapter;

    ClickRunner(final ClickCallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Passes the banner view itself to onClick, not the clicked web content.
        this.adapter.listener.onClick(this.adapter.renderer.adLoader.host);
    }
}
