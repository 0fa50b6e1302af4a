// Stand-in for the Tapsell ad SDK (3.x): TapsellBannerViewEventListener.
package ir.tapsell.sdk.bannerads;

public interface TapsellBannerViewEventListener {

    void onNoAdAvailable();

    void onNoNetwork();

    void onError(String message);

    void onRequestFilled();

    void onHideBannerView();
}
