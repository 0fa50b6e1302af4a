/*
 * Reports one redirect target on the handler's thread and keeps the listener, since more events
 * follow.
 */
package com.evtetia;

class RedirectNotifier implements Runnable {
		private final UrlDriller driller;
		private final String url;

		RedirectNotifier(UrlDriller driller, String url) {
			this.driller = driller;
			this.url = url;
		}

		
		public void run() {
			UrlDrillListener l = driller.listener;
			if (l != null) {
				l.onRedirect(url);
			}
		}
	}
