/*
 * Uses the same gate as category 4 with a threshold of 384, but never opens a screen. At or above
 * 384 it shows the Will_be_added_in_next_version toast whether or not category 5 is unlocked.
 * Below 384 it plays a sound and shows last_level_not_finished.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class Level5ClickListener implements View.OnClickListener {
    final MainSessionsActivity activity;

    Level5ClickListener(final MainSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Log.d("AAA", "level 5 click");
        final int userLevel = activity.uiHelper.getLevel() - 1;
        if (userLevel >= 384 && activity.unlockedLevel >= 5) {
            activity.uiHelper.showCustomToast(activity.getString(R.string.Will_be_added_in_next_version), Toast.LENGTH_SHORT);
            return;
        }
        if (userLevel < 384) {
            activity.uiHelper.playSound(2);
            activity.uiHelper.showCustomToast(activity.getString(R.string.last_level_not_finished), Toast.LENGTH_SHORT);
        } else {
            activity.uiHelper.showCustomToast(activity.getString(R.string.Will_be_added_in_next_version), Toast.LENGTH_SHORT);
        }
    }
}
