/*
 * Forwards any click to GameActivity.createMoreInfoDialog; the clicked view is ignored, so the
 * listener can be attached to any view.
 */
package com.bririlix.youknow1;

import android.view.View;

class FinalAnswerClickListener implements View.OnClickListener {
    final GameActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.createMoreInfoDialog();
    }

    FinalAnswerClickListener(GameActivity activity) {
        super();
        this.activity = activity;
    }
}
