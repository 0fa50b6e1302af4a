package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bririlix.youknow1.common.DialogNotifyActivity;
import com.bririlix.youknow1.common.MyDialogNotifyActivity;
import com.bririlix.youknow1.common.MyHandleIntent;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.refactor.lib.colordialog.PromptDialog;
import standin.StandInServer;

/** Background service, settings fetch, update prompt, push notifications and dialogs (issue 16). */
@RunWith(RobolectricTestRunner.class)
public class ServiceAndPushTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Servers.start();
        app = RuntimeEnvironment.getApplication();
        Servers.resetStatics();
        // This static list gathers opened ids across tests, and clearing it lets get(0) refer to
        // this test's open.
        OneSignal.openedNotificationIds.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serviceFetchesTheSettingsStoresTheControlKeysAndStops() throws Exception {
        // "update_period" is stored as UpTime and "send_stat" as SendStat, both as strings.
        server.setSettings("{\"control\":{\"update_period\":\"45\",\"send_stat\":0}}");
        MainService service = startService(true);
        // The service runs in the foreground on its own channel while it fetches.
        assertEquals("my_channel_main_service", shadowOf(service).getLastForegroundNotification().getChannelId());
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertEquals("45", pref("UpTime"));
        assertEquals("0", pref("SendStat"));
        // The next run is scheduled every 30 minutes.
        assertEquals(30 * 60 * 1000L, app.getSystemService(JobScheduler.class).getPendingJob(110118).getMinLatencyMillis());
    }

    @Test
    public void theRandomGiftNotificationIsPostedOnItsChannel() throws Exception {
        MainService service = startService(true);
        // The method is private, so it is reached by reflection. Its argument of 40 coins shows up
        // in the title.
        java.lang.reflect.Method gift = MainService.class.getDeclaredMethod("showGiftNotification", int.class);
        gift.setAccessible(true);
        gift.invoke(service, 40);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> "شما 40 سکه هدیه گرفتین".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("my_channel_get_random_gift", shown.getChannelId());
    }

    @Test
    public void anUnforcedStartFetchesOnlyOnceUpTimeHasPassed() throws Exception {
        server.setSettings("{\"control\":{\"update_period\":\"45\"}}");
        // UpTime is 60 minutes. A last check 50 minutes ago is too recent, so the unforced start
        // stops without fetching and UpTime stays "60". At 61 minutes the fetch runs and stores
        // "45".
        put("UpTime", "60");
        put("LastDayCheckTime", "" + java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR));
        put("UpdateCheckTime", "" + (System.currentTimeMillis() - 50 * 60 * 1000L));
        MainService early = startService(false);
        assertTrue(shadowOf(early).isStoppedBySelf());
        idle(1);
        assertEquals("60", pref("UpTime"));

        put("UpdateCheckTime", "" + (System.currentTimeMillis() - 61 * 60 * 1000L));
        MainService due = startService(false);
        waitFor(() -> shadowOf(due).isStoppedBySelf());
        assertEquals("45", pref("UpTime"));
    }

    @Test
    public void offlineStartStopsAtOnce() throws Exception {
        // A null active network means offline. The service stops before recording a check, so
        // UpdateCheckTime keeps its default "0".
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainService service = startService(true);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("0", pref("UpdateCheckTime"));
    }

    @Test
    public void aNewerVersionBringsTheUpdateNotificationAndDialogWhoseButtonOpensTheStore() throws Exception {
        // The installed version compares lower than "1.7", so an update is offered.
        server.setSettings("{\"control\":{\"ver_googleplay\":\"1.7\"}}");
        MainService service = startService(true);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        Notification update = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1142753869);
        assertEquals("my_channel_update", update.getChannelId());
        // The saved intent is what tapping the notification would launch.
        Intent tap = shadowOf(update.contentIntent).getSavedIntent();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        idle(2);
        PromptDialog dialog = latestPrompt();
        // The message is the second non-button text in the dialog's view tree, in depth-first
        // order.
        assertEquals(main.getString(R.string.new_update_available), texts(dialog.getWindow().getDecorView()).get(1));
        // This takes the first button found depth-first.
        findButton(dialog.getWindow().getDecorView()).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mainActivityShowsTheUpdateDialogAtMostHourly() throws Exception {
        // A stored market version newer than the app's makes MainActivity prompt without running
        // the service.
        put("VerMarket9", "1.7");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(2);
        latestPrompt().dismiss();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(2);
        // The second launch in the same hour shows no new prompt, so only one PromptDialog was
        // ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PromptDialog).count());
    }

    @Test
    public void aPushBecomesAStyledNotificationAndItsTapOpensItsUri() throws Exception {
        // "setOngoing" "1" sets the ongoing flag, and "vibrate" "0" leaves sound as the only
        // default.
        JSONObject data = new JSONObject().put("myTitle", "My title").put("setOngoing", "1").put("vibrate", "0")
                .put("uri", "http://site.test/uri");
        JSONObject push = push("n1", data, "http://site.test/launch");
        OneSignal.handleNotificationReceived(app, push);
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("My title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The ticker joins the title and the body with ": ".
        assertEquals("My title: Body", n.tickerText.toString());
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);

        // A "uri" in the additional data takes precedence over the launch URL.
        OneSignal.handleNotificationOpen(app, push);
        idle(1);
        assertEquals("http://site.test/uri", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("n1", OneSignal.openedNotificationIds.get(0));
    }

    @Test
    public void aTapWithoutUriOpensTheLaunchUrlElseMainActivity() throws Exception {
        OneSignal.handleNotificationOpen(app, push("n1", new JSONObject(), "http://site.test/launch"));
        idle(1);
        assertEquals("http://site.test/launch", shadowOf(app).getNextStartedActivity().getDataString());
        // With neither a uri nor a launch URL, the tap falls back to MainActivity.
        OneSignal.handleNotificationOpen(app, push("n2", null, null));
        idle(1);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDialogPushOpensBothAddressesFromItsButtonAndReportsTheOpen() throws Exception {
        JSONObject config = new JSONObject().put("dialogTitle", "News").put("myAlert", "Read this")
                .put("dialogClickBtn", "Go").put("dialogThemeColorBtn", "80bc104d").put("firstUri", "http://site.test/1").put("uri", "http://site.test/2");
        // The dialog config is nested as a JSON string under "a". Such a push starts
        // DialogNotifyActivity instead of posting a notification.
        OneSignal.handleNotificationReceived(app, push("n3", new JSONObject().put("a", config.toString()), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogNotifyActivity.class.getName(), started.getComponent().getClassName());

        DialogNotifyActivity dialog = Robolectric.buildActivity(DialogNotifyActivity.class, started).setup().get();
        assertEquals("News", ((TextView) dialog.findViewById(R.id.title1)).getText().toString());
        assertEquals("Read this", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.go).performClick();
        assertTrue(dialog.isFinishing());

        // The button hands its work to MyHandleIntent, and handle runs it synchronously.
        handle(shadowOf(dialog).getNextStartedService());
        // The latest start comes first: the first address opened before the second.
        assertEquals("http://site.test/2", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("http://site.test/1", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("n3", OneSignal.openedNotificationIds.get(0));
    }

    @Test
    public void anOwnMessageDialogSendsTheShownAndClickStats() throws Exception {
        // With "sendStat" "1", one stat goes out when the dialog is shown and one on the click,
        // and server.stats counts both.
        JSONObject config = new JSONObject().put("id", "7").put("sendStat", "1").put("dialogClickBtn", "Go").put("dialogThemeColorBtn", "80bc104d")
                .put("uri", "http://site.test/own");
        MyDialogNotifyActivity dialog = Robolectric.buildActivity(MyDialogNotifyActivity.class,
                new Intent(app, MyDialogNotifyActivity.class).putExtra("receivedResult", config.toString())).setup().get();
        waitFor(() -> server.stats == 1);
        dialog.findViewById(R.id.go).performClick();
        handle(shadowOf(dialog).getNextStartedService());
        assertEquals("http://site.test/own", shadowOf(app).getNextStartedActivity().getDataString());
        waitFor(() -> server.stats == 2);
    }

    @Test
    public void aNewMessageNumberShowsTheServedMessageOnceAndItsButtonReachesTheHandler() throws Exception {
        // A new message number makes the service fetch the message file and show it in
        // MyDialogNotifyActivity.
        server.setSettings("{\"control\":{\"new_message_number\":\"5\"}}");
        MainService service = startService(true);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDialogNotifyActivity.class.getName(), shown.getComponent().getClassName());
        MyDialogNotifyActivity dialog = Robolectric.buildActivity(MyDialogNotifyActivity.class, shown).setup().get();
        // The dialog texts must match the file the server served.
        JSONObject served = new JSONObject(new String(java.nio.file.Files.readAllBytes(StandInServer.MESSAGE_FILE.toPath()), "UTF-8"));
        assertEquals(served.getString("dialogTitle"), ((TextView) dialog.findViewById(R.id.title1)).getText().toString());
        assertEquals(served.getString("myAlert"), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.go).performClick();
        assertEquals(MyHandleIntent.class.getName(), shadowOf(dialog).getNextStartedService().getComponent().getClassName());

        // A second fetch with the same number shows nothing.
        server.setSettings("{\"control\":{\"new_message_number\":\"5\",\"update_period\":\"45\"}}");
        put("short_time_error_control", "0");
        MainService again = startService(true);
        waitFor(() -> shadowOf(again).isStoppedBySelf());
        assertEquals("45", pref("UpTime"));
        // Number 5 was already shown, so the second fetch starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anInstallDialogHandsTheDownloadedApkToTheInstallerThroughTheFileProvider() throws Exception {
        // The file sits under getFilesDir, so the provider maps it under "files/".
        File apk = new File(app.getFilesDir(), "other.apk");
        apk.createNewFile();
        JSONObject config = new JSONObject().put("dialogClickBtn", "Install").put("uri", "http://site.test/not-opened");
        MyDialogNotifyActivity dialog = Robolectric.buildActivity(MyDialogNotifyActivity.class,
                new Intent(app, MyDialogNotifyActivity.class).putExtra("receivedResult", config.toString())
                        .putExtra("dialogInstall", true).putExtra("installUrlFile", apk.getPath())).setup().get();
        dialog.findViewById(R.id.go).performClick();
        handle(shadowOf(dialog).getNextStartedService());
        Intent install = shadowOf(app).getNextStartedActivity();
        // The authority is the package name plus ".fileprovider".
        assertEquals("content://" + app.getPackageName() + ".fileprovider/files/other.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the file through the content URI, so it needs the read grant.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // In install mode the config's "uri" is never opened.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updatePopupButtonsOpenTheStoreOrClose() throws Exception {
        UpdatePopup popup = Robolectric.buildActivity(UpdatePopup.class).setup().get();
        popup.findViewById(R.id.go).performClick();
        // "go" opens the store first and MainActivity after it.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(popup).getNextStartedActivity().getDataString());
        assertEquals(MainActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());
        UpdatePopup again = Robolectric.buildActivity(UpdatePopup.class).setup().get();
        again.findViewById(R.id.cancel).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    private MainService startService(boolean force) {
        Intent intent = new Intent(app, MainService.class).putExtra("force_fetch_setting", force);
        // A true "force_fetch_setting" fetches at once. A false one waits until UpTime has passed
        // since the last check.
        return Robolectric.buildService(MainService.class, intent).create().startCommand(0, 0).get();
    }

    private void handle(Intent intent) {
        assertEquals(MyHandleIntent.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(MyHandleIntent.class, intent).create().handleIntent();
    }

    /** A raw OneSignal push: body "Body", title "Title", its id, additional data and launch URL. */
    private static JSONObject push(String id, JSONObject data, String launchUrl) throws Exception {
        // In a raw push, "i" holds the id, "a" the additional data and "u" the launch URL, and
        // "custom" itself is a JSON string.
        JSONObject custom = new JSONObject().put("i", id);
        if (data != null) custom.put("a", data);
        if (launchUrl != null) custom.put("u", launchUrl);
        return new JSONObject().put("title", "Title").put("alert", "Body").put("custom", custom.toString());
    }

    private static PromptDialog latestPrompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromptDialog);
        assertTrue(dialog.isShowing());
        return (PromptDialog) dialog;
    }

    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        // A Button is a TextView, so buttons are skipped to keep only labels and messages.
        if (view instanceof TextView && !(view instanceof Button)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static Button findButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        return null;
    }

    private void put(String key, String value) {
        // Both key and value are stored encrypted, matching how pref reads them back.
        PrefDatabase.getInstance(app).putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    private String pref(String key) {
        return UpdateChecker.decrypt(PrefDatabase.getInstance(app).getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt("0")));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles the main looper while the background task runs, up to 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The sleep lets the background task progress, and idleFor runs its posted callbacks.
        // Waiting stops after about 10 s.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
