/*
 * Bundles the Android helpers one app shares: fonts, toasts, dialogs, notifications and channels,
 * permission requests, store and share intents, sound playback, screen queries, and the saved
 * level, coin, rank and diamond values. Static methods work from whatever Context they are given.
 * Instance methods use the activity, context, PrefDatabase and fonts that the constructor sets, so
 * a helper must be built before any of them runs. Stored values go through UpdateChecker.encrypt
 * for both the key and the value, and they come back through decrypt, so a reader and its writer
 * must use the same key text. One static toast reference is shared by every instance, so a new
 * toast from any helper cancels the one showing.
 */
package com.bririlix.youknow1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.flurry.android.FlurryAgent;
import com.karumi.dexter.Dexter;
import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Construct one per screen with its Activity and a Context; static members can be called without
 * an instance.
 */
public class AppHelper {

    /**
     * Host for dialogs, inflaters and store or share intents; the custom toast, store, share and
     * dialog methods depend on it being non-null.
     */
    Activity activity;
    /**
     * Static, so the last toast shown by any helper instance is cancelled before the next one
     * appears instead of queuing behind it.
     */
    private static Toast currentToast;
    /**
     * Holds the most recent dialog from showPermissionDialog; each call overwrites it.
     */
    private static AlertDialog permissionDialog;
    /**
     * Backing store for level, coins, rank, diamonds and the SoundStat switch; fetched as a shared
     * instance on the application context.
     */
    PrefDatabase dataStore;
    int pendingCount = 0;
    /**
     * Typeface applied to the text of the duplicate and policy dialogs.
     */
    Typeface primaryFont;
    private Typeface defaultFont;
    /**
     * Typeface for showCustomToast, loaded once here rather than on each toast.
     */
    private Typeface toastFont;
    private Context appContext;

    private SharedPreferences prefs;

    /**
     * Parses the literal "1.6", so the result is 1.6; the 1.0 starting value is what the method
     * returns only if that parse throws.
     */
    public static double parseVersionNumber() {
        double versionCode = 1.0;
        try {
            versionCode = Double.parseDouble("1.6");
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Loads all fonts eagerly, because the toast and dialog methods read the typeface fields
     * without loading them again.
     */
    public AppHelper(Activity activity, Context context) {
        this.activity = activity;
        this.appContext = context;

        // Private preferences file named UserInfo, separate from the PrefDatabase store.
        prefs = appContext.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        dataStore = PrefDatabase.getInstance(appContext.getApplicationContext());

        // An empty name is mapped to PYekan.ttf inside loadFontOrDefault, so defaultFont resolves
        // to the same asset as the other two fields.
        defaultFont = loadFont(appContext, "");
        primaryFont = loadFont(appContext, "PYekan.ttf");
        toastFont = loadFont(appContext, "PYekan.ttf");
    }

    /**
     * The context parameter is not read; the value comes only from the literal version and the
     * given store.
     */
    public static double readVersionNumber(Context context, PrefDatabase dataStore) {
        double versionNumber = parseVersionNumber();
        Double versionCode = versionNumber;

        try {
            // The market's version from the settings (VerMarket9, Google Play), this version when
            // none is stored.
            String encryptedVersionCode = UpdateChecker.encrypt(versionCode + "");
            // The fallback passed to getString is the current version string ("1.6", from the
            // Double's toString). If the decrypted text is not a number, versionNumber keeps the
            // 1.6 set before the try, because the assignment happens only after a successful
            // parse.
            versionNumber = Double.parseDouble(UpdateChecker.decrypt(dataStore.getString(UpdateChecker.encrypt("VerMarket9"), encryptedVersionCode)));
        } catch (NumberFormatException n) {
            System.out.println(n.getMessage());
        }

        return versionNumber;
    }

    /**
     * Returns the manifest versionName of this package, or "0" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return versionName;
        }
        return versionName;
    }

    /**
     * The context is ignored; the Play Store package name is returned in every case.
     */
    public static String getMarketPackage(Context context) {
        return "com.android.vending";
    }

    /**
     * True when the app's target SDK is 22 or lower. If reading the application info throws,
     * targetSdk stays 0, so the result is also true.
     */
    public static boolean isTargetSdkLegacy() {
        boolean res = false;
        int targetSdk = 0;
        try {
            targetSdk = App.getInstance().getApplicationInfo().targetSdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (targetSdk <= 22)
            res = true;

        return res;
    }

    /**
     * Strictly greater than 26: a target of 26 gives false and 27 gives true. A failed lookup
     * leaves 0, which gives false.
     */
    public static boolean isTargetSdkAbove26() {
        boolean res = false;
        int targetSdk = 0;
        try {
            targetSdk = App.getInstance().getApplicationInfo().targetSdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (targetSdk > 26)
            res = true;

        return res;
    }

    /**
     * Checks for a package by asking PackageManager for its info; a NameNotFoundException means it
     * is not installed, and null returns false before any lookup.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        if (packagename == null) return false;
        try {
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses Typeface.DEFAULT as the fallback for the "DEFAULT" keyword; see loadFontOrDefault for
     * the name rules.
     */
    public static Typeface loadFont(Context context, String type) {
        return loadFontOrDefault(context, type, Typeface.DEFAULT);
    }

    /**
     * Resolves a font name to a typeface from the assets/font folder.
     */
    public static Typeface loadFontOrDefault(Context context, String type, Typeface fallback) {
        // Null or empty becomes PYekan.ttf, so loadFont(ctx, "") reads font/PYekan.ttf. Only the
        // exact text "DEFAULT" returns the caller's fallback without touching assets.
        if (type == null || type.equals(""))
            type = "PYekan.ttf";
        else if (type.equals("DEFAULT"))
            return fallback;

        Typeface tf;
        AssetManager am = context.getAssets();

        try {
            // Any other name is read as a file under font/, for example "B.ttf" becomes
            // font/B.ttf.
            tf = Typeface.createFromAsset(am, "font/" + type);
        } catch (Exception e) {
            Logger.logWarning("AAA","can not find '" + type + "' font.");
            // A missing or unreadable asset falls back to Typeface.DEFAULT, not to the caller's
            // fallback argument.
            tf = Typeface.DEFAULT;
        }

        return tf;
    }

    /**
     * Strips newlines from the end one at a time, for example "a\n\n" becomes "a". The input must
     * hold at least one character other than a newline; an empty sequence, or one made only of
     * newlines, makes charAt(-1) throw.
     */
    public static CharSequence trimTrailingNewlines(CharSequence str) {
        while (str.charAt(str.length() - 1) == '\n') {
            str = str.subSequence(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Builds the permission list from the flags and hands it to Dexter. onSameThread delivers the
     * listener callbacks on the calling thread.
     */
    public static void requestPermissions(Activity activity, boolean readStoragePermission, boolean readPhoneState) {
        final Collection<String> permissions = new ArrayList<>();

        // Both storage permissions depend on the first flag.
        if (readStoragePermission)
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

        // Write storage is added under the same read flag, so the two are always requested as a
        // pair.
        if (readStoragePermission)
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readPhoneState)
            permissions.add(android.Manifest.permission.READ_PHONE_STATE);

        // PermissionsCheckListener receives the grant or deny results and PermissionErrorListener
        // receives Dexter request errors; both hold the activity.
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new PermissionsCheckListener(activity))
                .withErrorListener(new PermissionErrorListener(activity))
                .onSameThread()
                .check();
    }

    /**
     * Opens this app's system details page, where the user can grant permissions by hand.
     */
    static void openAppSettings(final Activity activity) {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 101 is what the activity will see in onActivityResult when the user returns
        // from the settings screen.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Puts a service into the foreground with a notification that is as hidden as the platform
     * allows. Nothing happens below Android O, and the context must be a Service because it is
     * cast for startForeground.
     */
    public static void startForegroundNotification(Context context, int notifyId, String channelId, String channelName) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel;
            // IMPORTANCE_NONE keeps the channel from showing or alerting. A channel that already
            // exists keeps its first importance and light settings, because the platform ignores
            // most changes made on re-creation.
            int importance = NotificationManager.IMPORTANCE_NONE;
            notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setLightColor(Color.TRANSPARENT); //Set notification light color
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //Hide the notification on the lock screen
            if (manager != null)
                manager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // The custom empty layout is applied only on Android P and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                builder.setCustomContentView(new RemoteViews(context.getPackageName(), R.layout.foreground_custom_notif));

            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.transparent_notif);
            builder.setPriority(Notification.PRIORITY_MIN);
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
            builder.setColor(ContextCompat.getColor(context, R.color.transparent));
            builder.setSmallIcon(R.drawable.transparent_notif);
            builder.setCategory("service");
            // The support builder produces a notification with no channel, so withChannel attaches
            // channelId before startForeground receives it.
            Notification notification = withChannel(context, builder.build(), channelId);
            ((Service) context).startForeground(notifyId, notification);
        }
    }

    /** Gives a built notification its channel on Android O and later; support 25.3.1's builder has none. */
    public static Notification withChannel(Context context, Notification notification, String channelId) {
        // recoverBuilder rebuilds a platform builder from the finished notification, so the
        // channel can be set without rebuilding each field.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return notification;
        return Notification.Builder.recoverBuilder(context, notification).setChannelId(channelId).build();
    }

    /**
     * Shows a plain toast with the PYekan font and does nothing for a null context. It casts the
     * toast's default view to a LinearLayout whose first child is the message TextView, so it only
     * works with that default layout.
     */
    public static void showToast(Context context, String msg, int duration) {
        if (context == null) return;

        Toast toast = Toast.makeText(context, msg, duration);
        // The font is loaded from assets again on every call, not cached.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTypeface(loadFont(context, ""));
        toast.show();
    }

    /**
     * Creates a notification channel on Android O and later and does nothing on older versions.
     * Once a channel id exists, the platform keeps its first sound, vibration and light choices,
     * so changing these flags later has no effect on that id.
     */
    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance,
                                                 boolean enableVibration, boolean enableLight, boolean withSound) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableVibration(enableVibration);
            notificationChannel.enableLights(enableLight);
            notificationChannel.setShowBadge(false); //set false to disable icon badge
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //Hide the notification on the lock screen
            // Passing null for both arguments makes the channel silent; otherwise it uses the
            // device's default notification sound with notification-ringtone audio attributes.
            if (!withSound)
                notificationChannel.setSound(null, null);
            else {
                notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setLegacyStreamType(AudioManager.STREAM_NOTIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            }
            // getSystemService(Class) is safe to call here because this branch already requires
            // API 26, above its API 23 minimum.
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Walks the view tree depth first, marking each view unclickable and giving it a
     * ConsumeTouchListener.
     */
    public static void disableTouchRecursively(View v) {
        try {
            v.setClickable(false);
            // Each view gets its own listener instance.
            v.setOnTouchListener(new ConsumeTouchListener());

            // Only ViewGroups have children, so leaf views end the recursion. Any exception stops
            // the walk silently, and views already visited keep their changes.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    disableTouchRecursively(child);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * True when at least one activity can resolve the intent.
     */
    public static boolean canHandleIntent(Context context, Intent intent){
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, which
        // are the ones startActivity can reach with an implicit intent.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        boolean canHandle = activities.size() > 0;
        return canHandle;
    }

    /**
     * Like showToast, but it cancels the previous shared toast first, so rapid calls replace the
     * message instead of stacking it.
     */
    public void showMessage(String msg, int length) {
        if( appContext==null ) return;
        if( currentToast !=null ) currentToast.cancel();

        currentToast = Toast.makeText(appContext, msg, length);
        LinearLayout toastLayout = (LinearLayout) currentToast.getView();
        TextView toastTV = (TextView) toastLayout.getChildAt(0);
        toastTV.setTypeface(loadFont(appContext, ""));
        currentToast.show();
    }


    /**
     * Builds a toast from the app's toast layout. It needs both appContext and activity, because
     * the layout is inflated through the activity.
     */
    public void showCustomToast(String msg, int length) {
        if( appContext==null || activity==null ) return;
        if( currentToast !=null ) currentToast.cancel();

        LayoutInflater inflater = activity.getLayoutInflater();
        // llToast is looked up in the current activity only to serve as the inflate root; if it is
        // absent, the layout is inflated without a parent.
        View layout = inflater.inflate(R.layout.toast, (ViewGroup) activity.findViewById(R.id.llToast));

        TextView tvToast = (TextView) layout.findViewById(R.id.toast_text);
        tvToast.setText(msg);
        tvToast.setTypeface(toastFont);

        currentToast = new Toast(appContext);
        // Pinned to the bottom centre, 15 pixels above the edge, regardless of the system default
        // toast position.
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 15);
        currentToast.setDuration(length);
        currentToast.setView(layout);
        currentToast.show();
    }

    /**
     * Shows a one-button explanation dialog whose OK action is handled by PermissionOkListener,
     * and returns it so the caller can dismiss it later.
     */
    public static AlertDialog showPermissionDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
        builder.setTitle(R.string.permission_title);
        builder.setMessage(R.string.permission_desc1);
        builder.setPositiveButton(R.string.okay, new PermissionOkListener(activity));
        // The created dialog also goes into the static field, replacing any earlier one.
        permissionDialog = builder.create();
        permissionDialog.show();

        return permissionDialog;
    }

    /**
     * Second explanation dialog; its button sends the user to system settings through
     * PermissionSettingsListener.
     */
    static void showSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog);
        builder.setTitle(R.string.permission_title);
        builder.setMessage(R.string.permission_desc2);
        builder.setPositiveButton(R.string.go_to_setting, new PermissionSettingsListener(activity));
        builder.show();

    }

    /**
     * Delegates to the App singleton, which owns the sound manager that initSounds creates.
     */
    public static void releaseSoundManager() {
        App.getInstance().releaseSoundManager();
    }

    /**
     * Plays once with a loop value of 0.
     */
    public void playSound(int soundId) {
        playSoundEffect(soundId, 0);
    }

    /**
     * Reports whether the active network is connected or connecting; a missing ConnectivityManager
     * or no active network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        // Connecting counts as available, so a network still coming up returns true.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            Logger.logTagged("AAA","network is offline");
            return false;
        }

    }

    /**
     * Starts from the window's decor view, so every view in the activity stops receiving touches.
     */
    public static void disableActivityTouch(Activity activity) {
        disableTouchRecursively(activity.getWindow().getDecorView());
    }

    /**
     * Opens an email chooser addressed to the app's support address, with diagnostics placed under
     * a blank area for the user's text.
     */
    public static void sendFeedbackEmail(Context context)
    {
        String pusheId = "";
        // Uses the Pushe id only when Pushe is initialized and the id is longer than four
        // characters, and drops its first four; for example "abcd1234" becomes "1234".
        if(Pushe.isPusheInitialized(context.getApplicationContext()) && Pushe.getPusheId(context.getApplicationContext()).length() > 4)
            pusheId = Pushe.getPusheId(context.getApplicationContext()).substring(4);

        // Subject is the formatted app name and version followed by the market name from
        // getMarketName.
        String subject = String.format(context.getString(R.string.app_s_version_s), context.getString(R.string.app_name), "1.6") + " - " + getMarketName(context);
        // The ten newlines leave room for the message; the contact id joins the device id and the
        // trimmed Pushe id with no separator.
        String body = context.getString(R.string.hello) + "\n\n\n\n\n\n\n\n\n\n"
                + subject + "\n"
                + "Contact ID: "
                + DeviceId.getDeviceId2(context.getApplicationContext()) + pusheId + "\n"
                + "Device: " + Build.BRAND + " " + Build.MODEL + "\n";

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.app_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.send_email_with));
        // NEW_TASK lets this be called with a non-activity context, such as the application
        // context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Web listing URL for this package; shareApp puts it in the share text.
     */
    public static String getStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Always the Google market string resource, whatever the context.
     */
    public static String getMarketName(Context context) {
        return context.getString(R.string.market_google);
    }

    public static boolean openMarketPage(Context context, boolean silent) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        String mPackage = getMarketPackage(context);
        if (isPackageInstalled(mPackage, context)) {
            i.setPackage(mPackage);
        }

        i.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        try {
            // NEW_TASK allows the launch from a non-activity context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            if (!silent)
                showToast(context, context.getString(R.string.market_not_found), Toast.LENGTH_LONG);
            e.printStackTrace();
        }
        // When silent is true, a failure only prints the stack trace, and no toast is shown.
        return true;
    }

    /**
     * Builds the terms or policy page URL with a fixed query and the device language. A null term
     * throws on equals, and a malformed URL returns null.
     */
    public static URL buildPolicyUrl(Context context, String term) {
        String lang = Locale.getDefault().getLanguage();
        // The language is appended only when the default locale has one; for a Persian locale the
        // query ends with &lang=fa.
        String langTag = "?s=1&market=google&app=youknow" ;
        if (lang != null && lang.length() > 0) {
            langTag = "?s=1&market=google&app=youknow" + "&lang=" + lang;
        }
        String url;
        URL u = null;
        // Only the exact text "terms" selects the terms page; any other value, including "policy",
        // selects the policy path.
        if( term.equals("terms") )
            url = "http://app-site.example/terms/terms.php" ;
        else
            url = "http://app-site.example/terms";

        try {
            u = new URL(url + langTag);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return u;
    }

    /**
     * Reads the saved level; when nothing is stored, the default passed in is the transformed "1".
     */
    int getLevel() {
        int mLevel;
        String level = dataStore.getString(UpdateChecker.encrypt("LEVEL_TO_PLAY"), UpdateChecker.encrypt("1"));
        String decryptLevel = UpdateChecker.decrypt(level);
        // A stored value that does not decrypt to an integer throws NumberFormatException to the
        // caller.
        mLevel = Integer.parseInt(decryptLevel);
        return mLevel;
    }


    /**
     * Stores the text as given, without checking that it is a number, so getLevel can throw later
     * if it is not.
     */
    void setLevel(String level) {
        String encryptLevel = UpdateChecker.encrypt(level);
        dataStore.putString(UpdateChecker.encrypt("LEVEL_TO_PLAY"), encryptLevel);
    }

    /**
     * The 300 starting value is replaced by the parsed value; 300 is also the stored-value
     * default, so a fresh install reads 300 coins.
     */
    int getCoins() {
        int mCoins = 300;
        String coins = dataStore.getString(UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt("300"));
        String decryptCoins = UpdateChecker.decrypt(coins);
        mCoins = Integer.parseInt(decryptCoins);
        return mCoins;
    }


    /**
     * Coins are written as text; a caller passes, for example, String.valueOf(getCoins() + 10).
     */
    void setCoins(String coins) {
        String encryptCoins = UpdateChecker.encrypt(coins);
        dataStore.putString(UpdateChecker.encrypt("COINS"), encryptCoins);
    }

    /**
     * Read only here, with a default of 0; nothing in this class writes RANK.
     */
    int getRank() {
        String rank = dataStore.getString(UpdateChecker.encrypt("RANK"), UpdateChecker.encrypt("0"));
        String decryptRank = UpdateChecker.decrypt(rank);
        int mRank = Integer.parseInt(decryptRank);
        return mRank;
    }

    /**
     * Diamonds default to 0 when nothing is stored and parse the same way as coins.
     */
    int getDiamonds(){
        int mDiamonds = 0;
        String diamonds = dataStore.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0"));
        String decryptDiamonds = UpdateChecker.decrypt(diamonds);
        mDiamonds = Integer.parseInt(decryptDiamonds);
        return mDiamonds;
    }

    /**
     * Stored as given; the value must be integer text for getDiamonds to read it back.
     */
    void setDiamonds(String diamonds){
        String encryptDiamonds = UpdateChecker.encrypt(diamonds);
        dataStore.putString(UpdateChecker.encrypt("DIAMONDS"), encryptDiamonds);
    }

    /**
     * Returns false for any argument.
     */
    boolean isEnabled(boolean flag) {
        return false;
    }

    /**
     * Plays a sound by id unless sound is switched off.
     */
    public void playSoundEffect(int soundId, int loop) {
        // SoundStat 0 means off; a missing key defaults to 1, on.
        int soundState = dataStore.getInt("SoundStat", 1);
        if(soundState == 0) // Sound Off
            return;
        else{
            SoundManager soundManager = App.getInstance().getSoundManager();
            // When no manager exists yet, the sounds are loaded but the requested one is not
            // played, so the first call after start is silent.
            if(soundManager == null){
                initSounds();
            } else {
                soundManager.playSound(soundId);
            }
        }
    }

    /**
     * Creates the shared sound manager and loads every effect, unless sound is switched off.
     */
    void initSounds() {
        // The switch is checked again here, so turning sound off also prevents the manager from
        // being created.
        int soundState = dataStore.getInt("SoundStat", 1);
        if(soundState == 0) // Sound Off
            return;

        Logger.logTagged("AAA","initSounds befor");

        SoundManager soundManager = App.getInstance().getSoundManager();

        // The sounds are loaded only once per helper. The listener is registered before the load
        // calls so that no completion event is missed. The numbers passed to loadSound are the sound
        // ids that playSound and playSoundEffect expect.
        if(soundManager == null){
            Logger.logError("AAA","initial Sound Manager.");
            App.getInstance().initSoundManager(appContext);
            soundManager = App.getInstance().getSoundManager();
            // SoundLoadListener receives this helper along with the pool's load-complete events.
            soundManager.getSoundPool().setOnLoadCompleteListener(new SoundLoadListener(this));
            soundManager.loadSound(4,R.raw.win1);
            soundManager.loadSound(5,R.raw.win2);
            soundManager.loadSound(12,R.raw.win3);
            soundManager.loadSound(6,R.raw.loss1);
            soundManager.loadSound(7,R.raw.loss2);
            soundManager.loadSound(8,R.raw.menu1);
            soundManager.loadSound(9,R.raw.click2);
            soundManager.loadSound(1,R.raw.key_click1);
            soundManager.loadSound(2,R.raw.key_click2);
            soundManager.loadSound(3,R.raw.key_click3);
            soundManager.loadSound(10,R.raw.coin1);
            soundManager.loadSound(11,R.raw.coin2);
            soundManager.loadSound(13,R.raw.sound1);

        } else {
            Logger.logError("AAA","Sound Manager exist.");
        }
    }

    /**
     * Instance form of isPackageInstalled that uses the helper's context.
     */
    boolean isAppInstalled(String appName) {
        return isPackageInstalled(appName, appContext);
    }

    /**
     * Shows an info dialog offering the update; ColorDialogClickListener handles the button with
     * this helper and the activity.
     */
    public void showUpdateDialog(final Activity activity){

        cn.refactor.lib.colordialog.PromptDialog dialog = new cn.refactor.lib.colordialog.PromptDialog(activity);
        dialog.setDialogType(cn.refactor.lib.colordialog.PromptDialog.DIALOG_TYPE_INFO);
        dialog.setAnimationEnable(true);
        dialog.setTitleText(R.string.update);
        dialog.setContentText(R.string.new_update_available);
        dialog.setPositiveListener(R.string.get_update, new ColorDialogClickListener(this,activity));
        dialog.show();

        // Logged as a Flurry timed event each time the dialog is shown.
        FlurryAgent.logEvent("Update_Popup", true);
    }

    /**
     * Opens the store page for this app and returns false only if no activity can handle the
     * intent.
     */
    boolean openStore() {
        Intent intent = null;

        if( isAppInstalled("com.android.vending") ){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.android.vending");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        }

        try
        {
            // NEW_TASK is added to the intent's existing flags instead of replacing them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shares the installed APK file together with a text message and the store link through a
     * chooser.
     */
    void shareApp(){
        // Subject joins the app label, the app name and the literal version " - 1.6".
        final String APP_NAME = activity.getString(R.string.app) + appContext.getString(R.string.app_name) + " - 1.6" ;
        String subject = APP_NAME;
        String body = activity.getString(R.string.share_app_desc) + "\n" + getStoreUrl(appContext);

        Uri uri = null;
        ApplicationInfo app;

        try {
            // Get installed application info
            app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File sourceFile = new File(app.publicSourceDir);
                // Copies live in ExtractedApk under the external cache directory; if that folder
                // cannot be made, the method returns without sharing anything.
                File tempFile = new File(appContext.getExternalCacheDir() + "/ExtractedApk");

                //Make sure the temp dir exist
                if(!tempFile.isDirectory())
                    if(!tempFile.mkdirs())
                        return;

                //Get app name
                String appName = appContext.getString(R.string.app_name);

                //Apkfile name
                String apkName = appName.replace(" ", "_") + ".apk";
                // Spaces in the app name become underscores, so "My App" gives My_App.apk.
                String tempFileName = tempFile.getPath() + "/" + apkName;

                //Make sure the APK file exist
                tempFile = new File(tempFileName);
                // An existing copy is reused; the output stream below truncates it before the new
                // bytes are written.
                if(!tempFile.exists()) {
                    if (!tempFile.createNewFile()) {
                        return;
                    }
                }

                //Copy sourceFile to tempFile
                FileInputStream inStream = new FileInputStream(sourceFile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the source.
                FileOutputStream outStream = new FileOutputStream(tempFile);
                byte[] buf = new byte[1024];
                int len;
                while ((len = inStream.read(buf)) > 0) {
                    outStream.write(buf, 0, len);
                }

                inStream.close();
                outStream.close();

                //Extracted APK is ready to be sent... Send it!
                uri = FileProvider.getUriForFile(appContext, appContext.getApplicationContext().getPackageName() + ".fileprovider", tempFile);
            }
            else {
                // Final touch on APK
                uri = Uri.parse("file://" + app.publicSourceDir);
            }

            //Send the APK somewhere...
            Intent intent = new Intent(Intent.ACTION_SEND);
            // application/zip is used as the MIME type because an APK is a zip archive.
            intent.setType("application/zip");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject); // subject for Email
            intent.putExtra(android.content.Intent.EXTRA_TEXT, body); // body
            // The URI is null only when no branch set it; then only the subject and text are
            // shared.
            if (uri != null)
                intent.putExtra(Intent.EXTRA_STREAM, uri); // file attached to Email

            //Start sharing activity
            Intent chooser = Intent.createChooser(intent, activity.getString(R.string.send_app_file_with));
            // Unlike the store methods, this adds no NEW_TASK flag, so it needs a real activity.
            activity.startActivity(chooser);

            // The share event is logged only after the chooser starts, not when the user completes
            // a share.
            FlurryAgent.logEvent("App_Shared", true);

        } catch (Exception e) {
            // Any failure in the lookup, copy or launch ends the share silently after printing the
            // trace.
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen, borderless dialog with the popup_duplicate layout and the primary font.
     */
    public void showDuplicateDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_duplicate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by back or an outside tap; only the exit button closes
        // it. The layout params are applied after show().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Copies the window's current attributes first, so only the width and height change when
        // they are applied.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // The views are looked up after show(), because the dialog's content is ready by then.
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        TextView btnExit = (TextView) dialog.findViewById(R.id.btn_exit);
        btnExit.setTypeface(primaryFont);

        TextView tvText = (TextView) dialog.findViewById(R.id.tv_text);
        tvText.setTypeface(primaryFont);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setTypeface(primaryFont);

        // DuplicateExitListener gets this helper and the dialog, and it is the only way to close
        // the dialog.
        btnExit.setOnClickListener(new DuplicateExitListener(this, dialog));
    }

    /**
     * Shows the policy consent dialog and returns it, or returns null when the activity is already
     * destroyed. The user can leave only through the close or OK buttons.
     */
    public Dialog showPolicyDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.policy_dialog2);
        if( dialog.getWindow() != null )
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Showing a dialog on a destroyed activity fails at the window layer; the isDestroyed
        // check needs API 17, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) return null;
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.title1);
        tvTitle.setTypeface(primaryFont);

        final TextView tvDesc = (TextView) dialog.findViewById(R.id.desc);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_close);
        final Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        RelativeLayout relCheckAgree = (RelativeLayout) dialog.findViewById(R.id.check_agree);
        final CheckBox chbAgree = (CheckBox) dialog.findViewById(R.id.checkBox);

        // The policy string is a format pattern whose placeholder is filled with the policy URL's
        // text.
        String htmlText = activity.getString(R.string.policy);

        URL policyUrl = buildPolicyUrl(activity,"policy");
        // A null URL from buildPolicyUrl would be inserted as the text "null".
        htmlText = String.format(htmlText,policyUrl);
        // Html.fromHtml can leave trailing newlines after block elements; trimming them keeps the
        // dialog from showing a blank tail.
        tvDesc.setText(trimTrailingNewlines(Html.fromHtml(htmlText)));
        // LinkMovementMethod makes the links in the converted HTML clickable.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

        tvDesc.setTypeface(primaryFont);
        btnCancel.setTypeface(primaryFont);
        btnOk.setTypeface(primaryFont);

        chbAgree.setChecked(false);
        // The OK button starts disabled (grey) like the unchecked agree box. The check-row listener
        // manages both afterwards.
        btnOk.setEnabled(false);
        // The grey text marks the button as disabled until the agree row is tapped.
        btnOk.setTextColor(Color.parseColor("#FF8B9792"));

        // The whole row is the click target, so tapping its text toggles the box through
        // TermsCheckListener, which also updates the OK button.
        relCheckAgree.setOnClickListener(new TermsCheckListener(this,chbAgree,btnOk));

        // Cancel and OK each receive the helper and the dialog, so their listeners can close it.
        btnCancel.setOnClickListener(new DialogExitListener(this, dialog));
        btnOk.setOnClickListener(new PolicyDialogListener(this, dialog));

        return dialog;
    }

    /**
     * Posts an update notification that opens MainActivity. It first creates its channel, which
     * changes nothing if the channel already exists.
     */
    public static void showUpdateNotification(Context context ){
        // The channel uses default importance and turns on vibration, lights and the default
        // sound.
        AppHelper.createNotificationChannel(context,"my_channel_update","Update","Update Reminder" , NotificationManager.IMPORTANCE_DEFAULT, true, true, true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent mainActIntent = new Intent(context, MainActivity.class);
        mainActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainActIntent.putExtra("fromUpdateNotify",true);

        // One number serves as both the PendingIntent request code and the notification id, so
        // each new post replaces the earlier one.
        int requestId = 1142753869;
        // FLAG_UPDATE_CURRENT refreshes the extras on an existing PendingIntent with the same
        // request code instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestId, mainActIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        String contentText = context.getString(R.string.ready_for_update);
        String contentTitle = context.getString(R.string.app_update) + context.getString(R.string.app_name);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setContentText(contentText);
        builder.setContentTitle(contentTitle);
        // A replaced notification alerts again, and a tap removes it because of auto-cancel.
        builder.setOnlyAlertOnce(false);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        // DEFAULT_ALL applies the default sound, vibration and lights on versions that do not use
        // channels.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setNumber(0);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(icon);
        builder.setContentIntent(pendingIntent);

        // A missing manager or a failed notify is only logged, so the caller sees no error.
        if (notificationManager != null) {
            try {
                notificationManager.notify(requestId, withChannel(context, builder.build(), "my_channel_update"));
            } catch (Exception e) {
                Logger.logTagged("AAA", "error in notify");
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks only the runtime grant for READ_PHONE_STATE.
     */
    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPhoneStatePermission(Activity activity) {
        AppHelper.requestPermissions(activity, false, true);
    }

    /**
     * Checks only write storage; requestPermissions always asks for read and write together.
     */
    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns a value from min to max, both included. With min=2 and max=5, nextInt(4) gives 0 to
     * 3, and adding 2 gives 2 to 5. max must be at least min, or nextInt receives a non-positive
     * bound and throws.
     */
    static int randomInRange(int min, int max){
        Random r = new Random();
        return r.nextInt((max + 1) - min) + min;
    }

    // Returns the smaller dimension first, then the larger one
    public static int[] getScreenSize(Context context){

        // The sizes come from the default display's metrics in pixels, as reported by
        // WindowManager.
        int[] size = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Equal sides are also swapped, which makes no difference; 1920x1080 in landscape returns
        // {1080, 1920}.
        if (width >= height) {
            int temp = width;
            width = height;
            height = temp;
        }

        size[0] = width;
        size[1] = height;

        return size;
    }

    /**
     * Converts density-independent pixels to pixels with the system display density, rounding half
     * up; 3dp at density 1.5 gives 4.5 plus 0.5, which is 5.
     */
    public static int dpToPx(int dp){
        int px = (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
        return px;
    }

    /**
     * Reports whether any screen is on. From API 20 it checks every display, and before that it
     * asks PowerManager.
     */
    public static boolean isScreenOn(Context context) {
        boolean screenOn = false;

        // Display states exist only from KitKat Watch; earlier versions have only the PowerManager
        // check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = null;
            if(dm != null){
                displays = dm.getDisplays();
            }
            else {
                displays = new Display[0];
            }
            // Any display not in STATE_OFF counts, so a dozing or secondary display also gives
            // true; with no DisplayManager, the loop sees an empty array and returns false.
            for (Display display : displays) {
                if (display.getState()!= Display.STATE_OFF) {
                    screenOn = true;
                }
            }
        } else {
            // A missing PowerManager leaves the result false.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if(pm != null) {
                screenOn = pm.isScreenOn();
            }
        }

        return screenOn;
    }


}
