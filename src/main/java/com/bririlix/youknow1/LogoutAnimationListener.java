/*
 * Logs the user out on RankActivity once the logout button animation ends: UserLogin is stored as
 * "0", the USER_NAME, USER_EMAIL and USER_CREATED_AT entries are deleted, and refreshUserPanel
 * runs last.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

import com.bririlix.youknow1.common.UpdateChecker;

class LogoutAnimationListener implements Animation.AnimationListener {
    final RankUserLogoutClickListener owner;

    LogoutAnimationListener(RankUserLogoutClickListener clickListener) {
        this.owner = clickListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Keys and the stored value go through UpdateChecker.encrypt, so entries are written and
        // removed under those forms rather than the plain names.
        this.owner.rankActivity.settingsStore.putString(UpdateChecker.encrypt("UserLogin"), UpdateChecker.encrypt("0"));
        this.owner.rankActivity.settingsStore.deleteSetting(UpdateChecker.encrypt("USER_NAME"));
        this.owner.rankActivity.settingsStore.deleteSetting(UpdateChecker.encrypt("USER_EMAIL"));
        this.owner.rankActivity.settingsStore.deleteSetting(UpdateChecker.encrypt("USER_CREATED_AT"));
        this.owner.rankActivity.refreshUserPanel();
    }
}
