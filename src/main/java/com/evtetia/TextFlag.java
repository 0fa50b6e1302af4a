package com.evtetia;

/**
 * An advertising id with its limit-ad-tracking flag.
 */
final class TextFlag {
    private final String text;
    private final boolean enabled;

    TextFlag(final String text, final boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    boolean getEnabled() {
        return this.enabled;
    }

    String getText() {
        return this.text;
    }
}
