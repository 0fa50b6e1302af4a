package com.evtetia;

/**
 * Video ad events for the app: a() the load failed, b() the ad is ready, c() a request started,
 * g() reserved, onClick() the ad was clicked.
 */
public interface PlayerEventListener extends AdMarker {
    public void a();
    public void b();
    public void c();
    public void g();
    public void onClick();
}
