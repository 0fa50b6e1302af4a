package com.evtetia;

/**
 * Ad life-cycle events, called on AdBannerView's shared static listener.
 */
public interface AdListener extends AdMarker {
	public void onAdFailedToLoad();
	public void onAdReady();
	public void onAdRequested();
	public void onAdShown();
	public void onClick();
	public void onClose();
}
