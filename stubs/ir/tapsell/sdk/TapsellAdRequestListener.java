// Stand-in for the Tapsell ad SDK: TapsellAdRequestListener.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {

    void onError(String error);

    void onAdAvailable(TapsellAd ad);

    void onNoAdAvailable();

    void onNoNetwork();

    void onExpiring(TapsellAd ad);
}
