// Stand-in for the Tapsell ad SDK (3.x): TapsellNativeBannerAdLoadListener.
package ir.tapsell.sdk.nativeads;

public interface TapsellNativeBannerAdLoadListener {

    void onNoNetwork();

    void onNoAdAvailable();

    void onError(String error);

    void onRequestFilled(TapsellNativeBannerAd ad);
}
