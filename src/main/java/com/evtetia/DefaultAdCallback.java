/*
 * Default AdCallback that forwards ad events to the static state in AdManager: listener
 * notifications for requesting, failure, readiness, showing, clicks and closing, plus device
 * muting and orientation changes on AdManager.activity. Each listener call is skipped when
 * AdManager.listener is null, and onBackPressedResult and onVideoPass do nothing.
 */
package com.evtetia;

import org.json.JSONArray;
import org.json.JSONObject;

final class DefaultAdCallback implements AdCallback {
    DefaultAdCallback() {
    }

    @Override
    public void onLoadFailed() {
        if (AdManager.listener != null) {
            AdManager.listener.onAdFailedToLoad();
        }
    }

    @Override
    public void onBackPressedResult(String id) {
    }

    @Override
    public void onClick(String id, String binds) {
        try {
            // An unknown id gives index -1, so get throws and the catch reports a load failure. A
            // non-empty binds string must parse as a JSON array and replaces the ad's click pair
            // before the URL opens. The finally dismisses AdManager.dialog whether the click
            // succeeded or failed.
            JSONObject ad = AdManager.ads.get(AdUtils.indexOfId(AdManager.ads, id));
            if (!binds.isEmpty()) {
                ad.put("click", new JSONArray(binds));
            }
            AdUtils.openClickUrl(AdManager.activity, ad, AdManager.placement, AdManager.apiKey);
            if (AdManager.listener != null) {
                AdManager.listener.onClick();
            }
        } catch (Exception ex) {
            AdManager.callback.onLoadFailed();
        } finally {
            AdManager.dialog.dismiss();
        }
    }

    @Override
    public void onPageLoaded() {
        if (AdManager.listener != null) {
            AdManager.listener.onAdReady();
        }
    }

    @Override
    public void onVideoPass(String id, String data) {
    }

    @Override
    public void setMuted(boolean muted) {
        if (muted) {
            AdUtils.muteSound(AdManager.activity);
        } else {
            AdUtils.unmuteSound(AdManager.activity);
        }
    }

    @Override
    public void onLoading() {
        if (AdManager.listener != null) {
            AdManager.listener.onAdRequested();
        }
    }

    @Override
    public void onVideoStart() {
        if (AdManager.listener != null) {
            AdManager.listener.onAdShown();
        }
    }

    @Override
    public void onClose() {
        if (AdManager.listener != null) {
            AdManager.listener.onClose();
        }
    }

    @Override
    public void setOrientation(int orientation) {
        AdManager.activity.setRequestedOrientation(orientation);
    }
}
