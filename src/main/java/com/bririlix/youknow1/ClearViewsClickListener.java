/*
 * Click handler that empties the ad container held by the native banner listener's manager, and
 * does nothing while that container is null.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.TapsellNativeBannerListener;

import android.view.View;

class ClearViewsClickListener implements View.OnClickListener {
    final TapsellNativeBannerListener host;

    ClearViewsClickListener(final TapsellNativeBannerListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.manager.adsContainer != null) host.manager.adsContainer.removeAllViews();
    }
}
