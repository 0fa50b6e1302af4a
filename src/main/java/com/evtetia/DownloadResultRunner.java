/*
 * Hands a DownloadTask result to its callback: a file goes to onLoaded, while null, from failure,
 * cancellation or a non-200 reply, goes to onFailure.
 */
package com.evtetia;

import java.io.File;

class DownloadResultRunner implements Runnable {
		final DownloadTask task;
		final File download;
		DownloadResultRunner(DownloadTask downloadTask, File download) {
			task = downloadTask;
			this.download = download;
		}
		@Override
		public void run() {
			if (download != null)
				task.callback.onLoaded(download);
			else
				task.callback.onFailure();
		}
	}
