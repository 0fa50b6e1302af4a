/*
 * Opens RankActivity's signup dialog once the login button's press animation ends. The start and
 * repeat callbacks are left empty.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

    class RankSignupAnimationListener implements Animation.AnimationListener {
        final RankUserLoginClickListener owner;

        RankSignupAnimationListener(RankUserLoginClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            owner.activity.createSignupDialog();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
