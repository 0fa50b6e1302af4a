// Stand-in for the Tapsell ad SDK (3.x): TapsellBannerType, the standard banner sizes.
package ir.tapsell.sdk.bannerads;

public enum TapsellBannerType {
    BANNER_320x50
}
