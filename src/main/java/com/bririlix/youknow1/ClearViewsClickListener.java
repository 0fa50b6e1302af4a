package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.AdCallbackHolder;

import android.view.View;

class ClearViewsClickListener implements View.OnClickListener {
    final AdCallbackHolder host;

    ClearViewsClickListener(final AdCallbackHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.manager.adsContainer != null) host.manager.adsContainer.removeAllViews();
    }
}
