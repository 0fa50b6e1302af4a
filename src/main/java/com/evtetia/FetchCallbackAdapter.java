/*
 * Links the template download back to AdManager: a downloaded file triggers renderAds with the
 * current ads, and a failure reports onLoadFailed.
 */
package com.evtetia;

import static com.evtetia.AdManager.*;

import java.io.File;

class FetchCallbackAdapter implements DownloadCallback {
	    final AdFetcher fetcher;
	    FetchCallbackAdapter(AdFetcher adFetcher) {
			fetcher = adFetcher;
		}

		@Override
		public void onLoaded(File file) {
			renderAds(ads, file);
		}

		@Override
		public void onFailure() {
			callback.onLoadFailed();
		}
	}
