package com.evtetia;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The video player's page events, passed on to the app's PlayerEventListener.
 */
class PlayerCallbackAdapter implements AdCallback {
    final VideoAdController player;

    PlayerCallbackAdapter(final VideoAdController player) {
        this.player = player;
    }

    @Override
    public void onLoadFailed() {
        if (this.player.callback != null) {
            this.player.callback.onAdFailedToLoad();
        }
    }

    @Override
    public void onLoading() {
        if (this.player.callback != null) {
            this.player.callback.onAdRequested();
        }
    }

    @Override
    public void onPageLoaded() {
        // Marks the player active once its page loads, before onAdReady reaches the app.
        this.player.active = true;
        if (this.player.callback != null) {
            this.player.callback.onAdReady();
        }
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPass(final String id, final String data) {
        // A passed video marks the player ready; id and data are ignored.
        this.player.ready = true;
    }

    @Override
    public void onClick(final String id, final String binds) {
        try {
            final JSONObject ad = this.player.adData;
            // Click bindings from the page replace the ad's "click" field, changing adData itself;
            // empty ones keep it.
            if (!binds.isEmpty()) {
                // Invalid JSON in binds throws and the click is dropped with no callback.
                ad.put("click", new JSONArray(binds));
            }
            AdUtils.openClickUrl(this.player.activity, ad, this.player.adFormat, this.player.zone);
            if (this.player.callback != null) {
                this.player.callback.onClick();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressedResult(final String result) {
        // Back always closes, whatever the result.
        this.onClose();
    }

    @Override
    public void onClose() {
        // Clearing is posted, so it runs later on the handler's thread, not within this call.
        this.player.handler.post(new OwnerClearRunnable(this));
        if (this.player.listener != null) {
            this.player.listener.close();
        }
    }

    @Override
    public void setMuted(final boolean muted) {
        if (muted) {
            AdUtils.muteSound(this.player.activity);
        } else {
            AdUtils.unmuteSound(this.player.activity);
        }
    }

    @Override
    public void setOrientation(final int orientation) {
        this.player.activity.setRequestedOrientation(orientation);
    }
}
