package com.bririlix.youknow1.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * The app's language, "fa" (the default) or "en", kept in the "UserInfo" preferences and applied
 * to a context's configuration.
 */
public class LocaleHelper {

    static final String PREFS_NAME = "UserInfo";

    static final String LANGUAGE_KEY = "Language";

    /**
     * Returns a context whose resources use the stored language.
     */
    public static Context wrap(Context context) {
        // An unknown stored code still makes a Locale; resources then fall back to the defaults.
        Locale locale = new Locale(getLanguage(context));
        // Also changes the process-wide default, which affects formatting everywhere.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // From API 17 a new context carries the locale; earlier the given context's resources are
        // updated in place and it is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            return context.createConfigurationContext(config);
        }
        config.locale = locale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(LANGUAGE_KEY, "fa");
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes in the background, yet a getLanguage right after already sees the new
        // value.
        prefs.edit().putString(LANGUAGE_KEY, language).apply();
    }

    public static boolean isPersian(Context context) {
        return getLanguage(context).equals("fa");
    }
}
