/*
 * Opens HelpFragmentActivity when the game help button's press animation ends, passing 3 as the
 * integer extra "Page".
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;

class GameHelpPageAnimationListener implements Animation.AnimationListener {
    GameHelpPageAnimationListener(GameHelpPageClickListener parent) {
        this.parent = parent;
    }

    final GameHelpPageClickListener parent;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The game activity is reached through the click listener, which holds both the activity
        // and the animated layout.
        Intent intent = new Intent(this.parent.activity.getApplicationContext(), HelpFragmentActivity.class);
        intent.putExtra("Page", 3);
        this.parent.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
