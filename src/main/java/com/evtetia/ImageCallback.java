package com.evtetia;

import java.io.File;

/**
 * Result of a DownloadTask.
 */
interface ImageCallback {
    void onLoaded(final File file);
    void onFailure();
}
