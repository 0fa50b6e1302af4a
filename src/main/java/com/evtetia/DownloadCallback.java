package com.evtetia;

import java.io.File;

/**
 * Result of a DownloadTask.
 */
interface DownloadCallback {
    /**
     * Receives the downloaded file on success; onFailure carries no reason.
     */
    void onLoaded(final File file);
    void onFailure();
}
