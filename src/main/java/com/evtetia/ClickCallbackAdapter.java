/*
 * AdCallback used with AdRenderer for clicks: only onClick does work, posting a ClickRunner to the
 * handler reached through the renderer's adLoader host. Every other callback is empty.
 */
package com.evtetia;

import android.view.View;

class ClickCallbackAdapter implements AdCallback {
	    final AdRenderer renderer;
	    final View.OnClickListener listener;
	    ClickCallbackAdapter(AdRenderer adRenderer, View.OnClickListener onClickListener) {
			renderer = adRenderer;
			listener = onClickListener;
		}
		@Override
		public void onClick(String id, String binds) {
			// Posting moves the click work onto that handler's thread; ClickRunner receives this
			// adapter, which holds the renderer and listener.
			renderer.adLoader.host.handler.post(new ClickRunner(this));
		}
		@Override
		public void onVideoStart() {
			
		}
		@Override
		public void onVideoPass(String id, String data) {
			
		}
		@Override
		public void onClose() {
			
		}
		@Override
		public void onLoadFailed() {

		}
		@Override
		public void onLoading() {

		}
		@Override
		public void onPageLoaded() {
			
		}
		@Override
		public void onBackPressedResult(String result) {
			
		}
		@Override
		public void setMuted(boolean muted) {
			
		}
		@Override
		public void setOrientation(int orientation) {
			
		}
	}
