/*
 * Gates entry to category 4. When getLevel minus one reaches 288 and category 4 is unlocked, it
 * opens the session list with extra "Cat" set to 4. Below 288 it plays a sound and shows the
 * last_level_not_finished toast, and otherwise it shows the unlock dialog for category 4.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class Level4ClickListener implements View.OnClickListener {
    final MainSessionsActivity activity;

    Level4ClickListener(final MainSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Log.d("AAA", "level 4 click");
        final int userLevel = activity.uiHelper.getLevel() - 1;
        if (userLevel >= 288 && activity.unlockedLevel >= 4) {
            final Intent nextActivity = new Intent(activity.getApplicationContext(), SessionsListFragmentActivity.class);
            nextActivity.putExtra("Cat", 4);
            activity.startActivity(nextActivity);
            return;
        }
        if (userLevel < 288) {
            activity.uiHelper.playSound(2);
            activity.uiHelper.showCustomToast(activity.getString(R.string.last_level_not_finished), Toast.LENGTH_SHORT);
        } else {
            activity.showUnlockDialog(4);
        }
    }
}
