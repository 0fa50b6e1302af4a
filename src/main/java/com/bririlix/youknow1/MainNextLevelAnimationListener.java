/*
 * Decides where MainActivity's next-level button leads once its animation ends. Nothing happens
 * unless checkInitialSync() passes, a stored USER_ENABLE of "no" stops with a toast, and otherwise
 * pendingLevel is matched against the stored SESSION to build one intent that is started at the
 * end.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.bririlix.youknow1.common.UpdateChecker;

/**
 * After the next-level button animation, chooses whether to open the win screen, a game level, or the
 * session list.
 */
class MainNextLevelAnimationListener implements Animation.AnimationListener {
    final MainNextLevelClickListener owner;

    MainNextLevelAnimationListener(MainNextLevelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.owner.activity.checkInitialSync()) {
            Intent intent;
            // The key is passed through encrypt and the read value through decrypt before the
            // comparison with "no"; only that exact result stops the flow.
            if (UpdateChecker.decrypt(this.owner.activity.prefStore.getString(UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt("yes"))).equals("no")) {
                owner.activity.coinStore.showMessage(owner.activity.getString(R.string.your_account_is_disable), Toast.LENGTH_LONG);
                return;
            }
            // SESSION defaults to 1, and a stored value that does not parse as an integer also
            // leaves it at 1.
            int session = 1;
            try {
                session = Integer.parseInt(UpdateChecker.decrypt(this.owner.activity.prefStore.getString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt("1"))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Open the pending level directly when it belongs to the selected session; otherwise show the session list.
            if (owner.activity.pendingLevel <= 0) {
                // A pendingLevel of zero or below opens WinActivity; the slide transition is
                // requested before startActivity.
                owner.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                intent = new Intent(this.owner.activity.getApplicationContext(), WinActivity.class);
            } else if (owner.activity.pendingLevel > 96 || session != 1) {
                if (owner.activity.pendingLevel < 97 || owner.activity.pendingLevel > 192 || session != 2) {
                    if (owner.activity.pendingLevel < 193 || owner.activity.pendingLevel > 288 || session != 3) {
                        if (owner.activity.pendingLevel < 289 || owner.activity.pendingLevel > 384 || session != 4) {
                            if (owner.activity.pendingLevel < 385 || owner.activity.pendingLevel > 480 || session != 5) {
                                // Any other pairing, such as level 150 with session 1 or any level
                                // above 480, falls through to the session list.
                                intent = new Intent(this.owner.activity.getApplicationContext(), MainSessionsActivity.class);
                            } else {
                                intent = new Intent(owner.activity.getApplicationContext(), GameActivity.class);
                                intent.putExtra("level_id", owner.activity.pendingLevel);
                            }
                        } else {
                            intent = new Intent(owner.activity.getApplicationContext(), GameActivity.class);
                            intent.putExtra("level_id", owner.activity.pendingLevel);
                        }
                    } else {
                        intent = new Intent(owner.activity.getApplicationContext(), GameActivity.class);
                        intent.putExtra("level_id", owner.activity.pendingLevel);
                    }
                } else {
                    // Example: pendingLevel 150 with session 2 passes the 97–192 check and starts
                    // GameActivity with level_id 150.
                    intent = new Intent(owner.activity.getApplicationContext(), GameActivity.class);
                    intent.putExtra("level_id", owner.activity.pendingLevel);
                }
            } else {
                intent = new Intent(owner.activity.getApplicationContext(), GameActivity.class);
                intent.putExtra("level_id", owner.activity.pendingLevel);
            }
            // Every branch that reaches here has set intent, so exactly one activity is started.
            this.owner.activity.startActivity(intent);
        }
    }
}
