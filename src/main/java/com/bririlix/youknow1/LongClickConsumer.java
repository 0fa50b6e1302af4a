/*
 * Long-click handler that only returns true, marking every long click on its view as consumed.
 */
package com.bririlix.youknow1;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {
    final BuyCoinActivity activity;

    LongClickConsumer(final BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
