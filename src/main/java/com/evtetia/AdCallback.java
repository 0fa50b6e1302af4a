/*
 * Callback contract through which the ad page and the video player report loading, page readiness,
 * clicks, sound, orientation, video start, back-press results and closing.
 */
package com.evtetia;

public interface AdCallback extends AdMarker {
    void onLoadFailed();

    void onBackPressedResult(final String result);

    void onClick(final String id, final String binds);

    void onPageLoaded();

    void onVideoPass(final String id, final String data);

    void setMuted(final boolean muted);

    void onLoading();

    void onVideoStart();

    void onClose();

    void setOrientation(final int orientation);
}
