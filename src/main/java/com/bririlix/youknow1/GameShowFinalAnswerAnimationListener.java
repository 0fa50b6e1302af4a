package com.bririlix.youknow1;

import android.view.animation.Animation;

/**
 * Runs once the game button's animation ends and finishes the level.
 */
class GameShowFinalAnswerAnimationListener implements Animation.AnimationListener {
    final GameShowFinalAnswerClickListener owner;
    GameShowFinalAnswerAnimationListener(GameShowFinalAnswerClickListener owner) { this.owner = owner; }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the final answer is not paid yet and levelState is non-zero, it charges 120 coins. A
        // result of 0 aborts.
        if (owner.activity.finalAnswerPaid == 0) {
            if (owner.activity.levelState != 0) {
                // A 0 result returns before finalAnswerPaid is set, so a later tap asks for the
                // 120 coins again.
                if (owner.activity.spendCoins(120, 7, true) == 0) return;
            }
            // Also set when levelState is 0, so no charge is made later for this level.
            owner.activity.finalAnswerPaid = 1;
        }
        owner.activity.finishLevel();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
