/*
 * Builds, once at class load, a lookup array indexed by AdNetwork ordinal, so a switch can branch
 * on stable case numbers instead of on the enum ordinals themselves.
 */
package com.bririlix.youknow1;

/**
 * Maps each AdNetwork ordinal to a fixed case number from 1 to 7 for switch statements. Ordinals that
 * are not set stay 0.
 */
class AdTypeSwitchMap {

    /**
     * Sized from AdNetwork.values(), so every ordinal has a slot; callers index it with ordinal().
     */
    static final int[] adNetworkCases = new int[AppConfig.AdNetwork.values().length];

    static {
        // Each assignment sits in its own try block, so a NoSuchFieldError for one constant skips
        // only that entry and leaves its slot at 0, while the other entries still fill.
        try {
            adNetworkCases[AppConfig.AdNetwork.AD_TapSellVideo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            adNetworkCases[AppConfig.AdNetwork.AD_Magnet.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            adNetworkCases[AppConfig.AdNetwork.AD_GoogleAdMob.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            adNetworkCases[AppConfig.AdNetwork.AD_Evtetia.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            adNetworkCases[AppConfig.AdNetwork.AD_GoogleVideoAdMob.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            adNetworkCases[AppConfig.AdNetwork.AD_DISABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            adNetworkCases[AppConfig.AdNetwork.AD_Null.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
