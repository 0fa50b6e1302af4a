package com.bririlix.youknow1;

import android.view.View;

/**
 * Routes a level click through the controller to its activity's handleClick.
 */
class LevelClickForwarder implements View.OnClickListener {
    final LevelController helper;

    LevelClickForwarder(LevelController helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        helper.activity.handleClick();
    }
}
