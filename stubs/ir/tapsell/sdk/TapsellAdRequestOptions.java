// Stand-in for the Tapsell ad SDK: TapsellAdRequestOptions (the cache type is only kept).
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {

    private final int cacheType;

    public TapsellAdRequestOptions(int cacheType) {
        this.cacheType = cacheType;
    }
}
