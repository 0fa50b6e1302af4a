/*
 * UrlDrillListener for ImpressionTask whose four callbacks all have empty bodies, so the start,
 * redirects, errors and finish of a tracking request are ignored.
 */
package com.evtetia;

class NoOpRequestCallback implements UrlDrillListener {
    final ImpressionTask parent;

    NoOpRequestCallback(final ImpressionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onStart(final String url) {
    }

    @Override
    public void onError(final String url, final Exception ex) {
    }

    @Override
    public void onRedirect(final String url) {
    }

    @Override
    public void onFinish(final String url) {
    }
}
