package com.bririlix.youknow1;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import co.ronash.pushe.Pushe;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.Logger;
import com.flurry.android.FlurryAgent;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: starts the fonts, analytics and push services, and holds the sound helper.
 */
public class App extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static App instance;

    Context appContext;

    // Pushe polls so far, in steps of 3 (PusheInitPollRunnable).
    int pusheRetryCount = 0;

    private SoundManager soundHelper;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because initCalligraphy reads instance through LocaleHelper.
        instance = this;
        appContext = getApplicationContext();

        initCalligraphy();

        new FlurryAgent.Builder()
                .withListener(new FlurryListener(this))
                .build(this, "YOUR_FLURRY_API_KEY");

        // Pushe starts off the startup path; the timer then waits for it and syncs the tags.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PusheInitRunnable(this));
        // The first poll runs 5 seconds after startup, on the main thread.
        handler.postDelayed(new PusheInitPollRunnable(this, handler), 5000);

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OpenedNotificationHandler(this))
                .init();
    }

    /**
     * Persian gets PYekan as the default font; English keeps the system font.
     */
    public static void initCalligraphy() {
        // Static but reads instance, so it must not run before onCreate.
        String fontPath = LocaleHelper.isPersian(instance) ? "font/PYekan.ttf" : null;
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(fontPath)
                .build());
    }

    /**
     * Subscribes to the market's and this version's push topics.
     */
    void syncPusheTags() {
        Logger.logTagged("AAA", "syncPusheTags");
        Pushe.subscribe(appContext, "google");
        // One topic per version name, for example ver_1.5 for version 1.5.
        Pushe.subscribe(appContext, "ver_" + AppHelper.getVersionName(appContext));
    }

    public SoundManager getSoundManager() {
        return soundHelper;
    }

    public void initSoundManager(Context context) {
        soundHelper = new SoundManager(context);
    }

    /**
     * A second call does nothing, because the field is set to null after release.
     */
    public void releaseSoundManager() {
        if (soundHelper != null) {
            soundHelper.release();
            soundHelper = null;
        }
    }

    /**
     * Opens the URL a tapped OneSignal notification carries (the payload's "uri", else its launch
     * URL), in the payload's "packageName" app when given.
     */
    static class OpenedNotificationHandler implements OneSignal.NotificationOpenedHandler {
        final App app;
        JSONObject pushData;
        boolean useDefaultUrl = true;
        String targetPackage;

        OpenedNotificationHandler(App app) {
            this.app = app;
        }

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Missing additional data becomes an empty object, so the optString call below needs
            // no null check.
            pushData = result.notification.payload.additionalData;
            if (pushData == null)
                pushData = new JSONObject();
            // No packageName gives an empty string.
            targetPackage = pushData.optString("packageName", "");
            useDefaultUrl = true;
            // The URL is handled later on the main thread, after this callback returns.
            new Handler(Looper.getMainLooper()).post(new NotificationUriRunnable(this, result));
        }
    }
}
