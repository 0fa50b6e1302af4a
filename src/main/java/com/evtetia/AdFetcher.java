/*
 * Background job started by AdManager.fetchAds. It fetches the placement's ad config as JSON,
 * keeps the targeted entries of its "ad" array and trims them to "max". It then either renders
 * directly or first downloads the "html" template; every failure is reported as onLoadFailed.
 */
package com.evtetia;

import static com.evtetia.AdManager.*;

import org.json.JSONObject;

final class AdFetcher implements Runnable {
		
		@Override
		public void run() {
			try {
				callback.onLoading();
				final JSONObject result = new JSONObject(AdUtils.fetchAdConfig(activity, placement, apiKey));
				ads = AdUtils.filterTargeted(activity, result.getJSONArray("ad"));
				if (result.has("max")) {
					// Removes entries from the end until the count is at most max; with 5 ads and
					// max 3, indices 4 and 3 are dropped.
					for (int i = ads.size() - 1; i >= 0 && ads.size() > result.getInt("max"); i--) {
						ads.remove(ads.get(i));
					}
				}
				if (ads.size() == 0) {
					callback.onLoadFailed();
					return ;
				}
		
				if (!result.has("html"))
					renderAds(ads, null);
				else {
					DownloadTask task = new DownloadTask(activity, new FetchCallbackAdapter(this));
					task.execute(result.getString("html"));
				}
			} catch (Exception e) {
				callback.onLoadFailed();
			}
		}
	}
