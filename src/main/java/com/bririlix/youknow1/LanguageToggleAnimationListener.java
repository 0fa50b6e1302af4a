/*
 * At the end of the language button's press animation, switches the app between en and fa, updates
 * the button icon, reinitialises fonts and recreates the activity so the new locale takes effect.
 */
package com.bririlix.youknow1;

import android.view.animation.Animation;

import com.bririlix.youknow1.util.LocaleHelper;

class LanguageToggleAnimationListener implements Animation.AnimationListener {
    final LanguageToggleClickListener listener;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When checkInitialSync returns false the press has still animated, but the language stays
        // as it is.
        if (!this.listener.activity.checkInitialSync()) return;

        String current = LocaleHelper.getLanguage(this.listener.activity);
        // Only en maps to fa; any other stored value, including fa, maps to en.
        String newLang = current.equals("en") ? "fa" : "en";
        if (current.equals("en")) {
            // The icon shows the language being switched to: going from en shows the fa icon.
            this.listener.imageView.setImageResource(R.drawable.i_lang_fa);
        }
        else {
            this.listener.imageView.setImageResource(R.drawable.i_lang_en);
        }
        LocaleHelper.setLanguage(this.listener.activity, newLang);
        App.initCalligraphy();
        // recreate comes last so the saved language and the new fonts are in place when the
        // activity is rebuilt.
        this.listener.activity.recreate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    LanguageToggleAnimationListener(LanguageToggleClickListener listener) {
        super();
        this.listener = listener;
    }
}
