/*
 * Clears the magnet ad container when the attached view is clicked, removing all its child views,
 * and does nothing if the host's container is null.
 */
package com.bririlix.youknow1;

import android.view.View;

    class AdContainerClearListener implements View.OnClickListener {
        final MagnetNativeAdListener holder;

        AdContainerClearListener(MagnetNativeAdListener holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (holder.host.magnetContainer == null) return;
            holder.host.magnetContainer.removeAllViews();
        }
    }
