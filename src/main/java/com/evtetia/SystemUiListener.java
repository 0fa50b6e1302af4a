/*
 * Keeps the activity fullscreen: whenever the FULLSCREEN flag is cleared, for example when the
 * system bars are revealed, the decor view's flags are reset to the activity's uiFlags.
 */
package com.evtetia;

import android.view.View;

class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    final VideoActivity activity;
    final View decorView;

    SystemUiListener(final VideoActivity activity, final View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    public void onSystemUiVisibilityChange(final int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.decorView.setSystemUiVisibility(this.activity.uiFlags);
        }
    }
}
