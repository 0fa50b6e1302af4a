/*
 * Reports the final URL of a drill on the handler's thread, then clears the listener so it gets no
 * further events; url is null when an Error ended the drill.
 */
package com.evtetia;

class FinishNotifier implements Runnable {
		private final UrlDriller driller;
		private final String url;

		FinishNotifier(UrlDriller driller, String url) {
			this.driller = driller;
			this.url = url;
		}

		
		public void run() {
			UrlDrillListener l = driller.listener;
			if (l != null) {
				l.onFinish(url);
			}
			driller.listener = null;
		}
	}
