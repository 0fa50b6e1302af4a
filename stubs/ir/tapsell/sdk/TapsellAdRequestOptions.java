// Stand-in for the Tapsell ad SDK: TapsellAdRequestOptions (the cache type is ignored: nothing is fetched).
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {

    public TapsellAdRequestOptions(int cacheType) {
    }
}
