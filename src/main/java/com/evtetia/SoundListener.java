package com.evtetia;

/**
 * Told whether sound may play again when the video ad closes.
 */
public interface SoundListener extends AdMarker {
    /**
     * true lets sound play again once the video ad closes; false keeps it off.
     */
    void setSound(final boolean on);
}
