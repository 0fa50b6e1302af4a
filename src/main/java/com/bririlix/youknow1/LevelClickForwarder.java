package com.bririlix.youknow1;

import android.view.View;

/**
 * Routes a read-more click through the controller to its activity's more-info dialog.
 */
class LevelClickForwarder implements View.OnClickListener {
    final LevelController helper;

    LevelClickForwarder(LevelController helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.activity.createMoreInfoDialog();
    }
}
