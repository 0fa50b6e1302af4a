/*
 * Decides what a tap on category 2 does on MainSessionsActivity: open its session list, refuse
 * with sound 2 and a toast, or offer an unlock dialog.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class Level2ClickListener implements View.OnClickListener {
    final MainSessionsActivity activity;

    @Override
    public void onClick(View v) {
        Log.d("AAA", "level 2 click");
        int level = this.activity.uiHelper.getLevel();
        // The level is decremented first, so a getLevel of 97 gives 96 and passes the check, while
        // 96 gives 95 and fails.
        level--;
        // Category 2 opens when level-1 is at least 96 and unlockedLevel is 2 or more.
        if (level >= 96 && this.activity.unlockedLevel >= 2) {
            Intent intent = new Intent(this.activity.getApplicationContext(), SessionsListFragmentActivity.class);
            intent.putExtra("Cat", 2);
            this.activity.startActivity(intent);
            return;
        }
        // Below 96 the toast is shown whatever unlockedLevel is.
        if (level < 96) {
            this.activity.uiHelper.playSound(2);
            this.activity.uiHelper.showCustomToast(this.activity.getString(R.string.last_level_not_finished), Toast.LENGTH_SHORT);
            return;
        }
        // Reached only when level is at least 96 but unlockedLevel is below 2.
        this.activity.showUnlockDialog(2);
    }

    Level2ClickListener(MainSessionsActivity activity) {
        super();
        this.activity = activity;
    }
}
