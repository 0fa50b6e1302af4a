/*
 * Swallows long presses on the view it is attached to. Returning true marks the event as handled,
 * so the view skips its own long-click handling.
 */
package com.bririlix.youknow1;

import android.view.View;

    class RankLongClickListener implements View.OnLongClickListener {
        final RankActivity activity;

        RankLongClickListener(RankActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View view) {
            // consume the long click without any action
            return true;
        }
    }
