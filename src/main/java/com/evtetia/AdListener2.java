package com.evtetia;

public interface AdListener2 extends AdMarker {
	public void onAdLoaded();
	public void onAdShown();
	public void onAdFailed();
	public void onAdHidden();
	public void onClick();
	public void onClose();
}
