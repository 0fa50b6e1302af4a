/*
 * Reports a failed drill on the handler's thread, passing an empty string for a null url, then
 * clears the driller's listener so no later event reaches it.
 */
package com.evtetia;

class ErrorNotifier implements Runnable {
		private final UrlDriller driller;
		private final String url;
		private final Exception ex;

		ErrorNotifier(UrlDriller driller, String url, Exception ex) {
			this.driller = driller;
			this.url = url;
			this.ex = ex;
		}

		
		public void run() {
			UrlDrillListener l = driller.listener;
			if (l != null) {
				l.onError(url == null ? "" : url, ex);
			}
			driller.listener = null;
		}
	}
