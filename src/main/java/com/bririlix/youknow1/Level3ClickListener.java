package com.bririlix.youknow1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Same rules as Level2ClickListener, with threshold 192 and unlockedLevel 3.
 */
class Level3ClickListener implements View.OnClickListener {
    final MainSessionsActivity activity;

    Level3ClickListener(MainSessionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("AAA", "level 3 click");
        // getLevel() must return at least 193, since 1 is taken off.
        int level = this.activity.uiHelper.getLevel() - 1;
        if (level >= 192 && this.activity.unlockedLevel >= 3) {
            Intent intent = new Intent(this.activity.getApplicationContext(), SessionsListFragmentActivity.class);
            intent.putExtra("Cat", 3);
            this.activity.startActivity(intent);
            return;
        }
        if (level < 192) {
            this.activity.uiHelper.playSound(2);
            this.activity.uiHelper.showCustomToast(this.activity.getString(R.string.last_level_not_finished), Toast.LENGTH_SHORT);
            return;
        }
        // Reached only when level is 192 or more but unlockedLevel is below 3.
        this.activity.showUnlockDialog(3);
    }
}
