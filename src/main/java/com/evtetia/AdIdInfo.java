package com.evtetia;

/**
 * An advertising id with its limit-ad-tracking flag.
 */
final class AdIdInfo {
    /**
     * Immutable pair; both fields are fixed at construction.
     */
    private final String id;
    private final boolean limitAdTrackingEnabled;

    AdIdInfo(final String id, final boolean limitAdTrackingEnabled) {
        this.id = id;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    boolean isLimitAdTrackingEnabled() {
        return this.limitAdTrackingEnabled;
    }

    String getId() {
        return this.id;
    }
}
