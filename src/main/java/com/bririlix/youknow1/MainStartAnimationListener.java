/*
 * Decides, when the main start pulse ends, whether to open MainSessionsActivity. It stops if
 * checkInitialSync returns false. It also stops, with a long toast, if the stored USER_ENABLE
 * value decrypts to "no". Otherwise it starts the sessions screen.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.Toast;

import com.bririlix.youknow1.common.UpdateChecker;

class MainStartAnimationListener implements Animation.AnimationListener {
    final MainStartClickListener owner;
    MainStartAnimationListener(MainStartClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!owner.activity.checkInitialSync()) return;
        // The preference key and its fallback both pass through UpdateChecker.encrypt, and only
        // the decrypted value is compared, so the test is against plain text.
        String enable  = owner.activity.prefStore.getString(UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt("yes"));
        if (UpdateChecker.decrypt(enable).equals("no")) {
            owner.activity.coinStore.showMessage(owner.activity.getString(R.string.your_account_is_disable), Toast.LENGTH_LONG);
            return;
        }
        final Intent intent = new Intent(owner.activity.getApplicationContext(), MainSessionsActivity.class);
        owner.activity.startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
