/*
 * Reports the start of a drill on the handler's thread and leaves the listener in place for the
 * redirect and finish events that follow.
 */
package com.evtetia;

class StartNotifier implements Runnable {
		private final UrlDriller driller;
		private final String url;

		StartNotifier(UrlDriller driller, String url) {
			this.driller = driller;
			this.url = url;
		}

		
		public void run() {
			UrlDrillListener l = driller.listener;
			if (l != null) {
				l.onStart(url);
			}
		}
	}
