package com.evtetia;

/**
 * Video ad events for the app: the load failed, the ad is ready, a request started, g() reserved,
 * onClick() the ad was clicked.
 */
public interface PlayerEventListener extends AdMarker {
    public void onAdFailedToLoad();
    public void onAdReady();
    public void onAdRequested();
    public void g();
    public void onClick();
}
