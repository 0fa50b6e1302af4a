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
        if ((visibility & 0x4) == 0x0) {
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
