/*
 * Thread body for UrlDriller.drill: it posts the start event, then resolves the URL from depth 0
 * on this background thread.
 */
package com.evtetia;

class DrillStarter implements Runnable {
		final UrlDriller driller;
		final String url;

		DrillStarter(UrlDriller driller, String url) {
			this.driller = driller;
			this.url = url;
		}

		@Override
		public void run() {
			driller.notifyStart(url);
			driller.resolveFirst(url);
		}
	}
