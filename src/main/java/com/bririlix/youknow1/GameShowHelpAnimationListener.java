package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Runs once the show-help button's animation ends: charges the help cost the first time (free on
 * a solved level), then flips the card.
 */
class GameShowHelpAnimationListener implements Animation.AnimationListener {
    final GameShowHelpClickListener owner;

    GameShowHelpAnimationListener(GameShowHelpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // helpPaid is a once-only flag. After the first charge or a free pass, later taps flip the
        // card without charging again.
        if (owner.activity.helpPaid == 0) {
            if (owner.activity.levelState != 0) {
                // Returning here leaves helpPaid at 0 and the card unflipped, so the next tap
                // tries to charge again.
                if (owner.activity.spendCoins(owner.activity.getHelpCost(), 7, true) == 0) return;
            }
            owner.activity.helpPaid = 1;
        }
        owner.activity.toggleQuestionHelp();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
