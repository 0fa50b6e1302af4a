package com.evtetia;

public interface AdCallback extends AdMarker {
    void onLoadFailed();

    void onBackPressedResult(final String p0);

    void onClick(final String p0, final String p1);

    void onPageLoaded();

    void onVideoPass(final String p0, final String p1);

    void setMuted(final boolean p0);

    void onLoading();

    void onVideoStart();

    void onClose();

    void setOrientation(final int p0);
}
