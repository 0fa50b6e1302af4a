package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Issue 9: the main screen's rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    // Runs the app's AsyncTasks when the test says so.
    private final PausedExecutorService background = new PausedExecutorService();
    private Application app;
    private PrefDatabase prefs;

    @Before
    public void setUp() throws Exception {
        Servers.resetStatics();
        server = Servers.start();
        // AsyncTasks wait until background.runAll(), so the test can act while a sync is still
        // running.
        ShadowPausedAsyncTask.overrideExecutor(background);
        app = RuntimeEnvironment.getApplication();
        prefs = PrefDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void store(String key, String value) {
        prefs.putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    private String stored(String key) {
        return UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt("")));
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view and lets its press animation end. */
    private static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(500);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last toast, plain or the app's own (R.layout.toast). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView custom = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void gatedButtonsOnlyRetryTheSyncUntilItEndsAndAGiftAddsCoins() {
        // The server holds a gift of 50 for this device, paid during the sync.
        server.giveGift(DeviceId.getDeviceId(app), 50);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start();

        press(main, R.id.btn_buy_sekke);
        assertEquals(main.getString(R.string.initial_launch_need_internet), toast());

        shadowOf(cm).setActiveNetworkInfo(online);
        press(main, R.id.btn_buy_sekke);
        assertEquals(main.getString(R.string.initial_launch), toast());
        // While the sync runs, a gated button only shows the toast and starts nothing.
        assertNull(started(main));

        // Finishes the sync. The idle lets its result reach the main thread.
        background.runAll();
        idle(500);
        assertEquals("1", stored("UserDataIsSync"));
        assertEquals(String.format(main.getString(R.string.gift_coins), 50), toast());
        // Starting coins plus the gift: 300 + 50.
        assertEquals("350", text(main, R.id.total_coin));
        assertEquals("350", stored("COINS"));

        press(main, R.id.btn_buy_sekke);
        assertEquals(BuyCoinActivity.class.getName(), started(main));
    }

    @Test
    public void recoveryPastTheLastLevelKeepsTheLastCollectionOpen() {
        // The first sync makes the server's user; it then has a name and a level past all 480.
        press(start(), R.id.btn_buy_sekke);
        background.runAll();
        idle(500);
        // The server's user is changed, and UserDataIsSync is set back to "0", so the next start
        // syncs again and recovers from the server.
        server.user(DeviceId.getDeviceId(app)).put("name", "Player");
        server.user(DeviceId.getDeviceId(app)).put("level", "481");
        store("UserDataIsSync", "0");
        press(start(), R.id.btn_buy_sekke);
        background.runAll();
        idle(500);
        assertEquals("481", stored("LEVEL_TO_PLAY"));
        // A level past the last one, 481 > 480, still maps to the last collection, 5.
        assertEquals("5", stored("SESSION"));
    }

    @Test
    public void nextLevelOpensTheStoredLevelOrTheWinScreenWhenAllAreSolved() {
        store("UserDataIsSync", "1");
        MainActivity main = start();
        press(main, R.id.btn_start_next_level);
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1, game.getIntExtra("level_id", 0));

        int max = SessionDatabase.getInstance(app).getMaxLevel();
        // One past the highest level means every level is solved. The counter then shows the
        // highest level itself.
        store("LEVEL_TO_PLAY", (max + 1) + "");
        // A disabled account is refused before the win screen is reached.
        store("USER_ENABLE", "no");
        MainActivity solved = start();
        assertEquals(max + "", text(solved, R.id.next_level_count));
        press(solved, R.id.btn_start_next_level);
        assertEquals(solved.getString(R.string.your_account_is_disable), toast());
        assertNull(started(solved));
        store("USER_ENABLE", "yes");
        press(solved, R.id.btn_start_next_level);
        assertEquals(WinActivity.class.getName(), started(solved));
    }

    @Test
    public void anOlderVersionGetsTheUpdateBonusOnce() {
        // A stored VersionCode of 3 is older than the current one, 7. The start pays 300 (300 +
        // 300 = 600) and stores 7.
        store("VersionCode", "3");
        MainActivity main = start();
        assertEquals("600", text(main, R.id.total_coin));
        assertEquals(String.format(main.getString(R.string.free_coins_for_updates), 300), toast());
        assertEquals("7", stored("VersionCode"));
        // A second start finds 7 stored and pays nothing again.
        assertEquals("600", text(start(), R.id.total_coin));
    }

    @Test
    public void backTwiceAsksForARatingThenShowsTheExitAdAndFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(1000); // the exit ad loads
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_back_exit), toast());
        idle(2100); // too slow: the next press is a first one again
        main.onBackPressed();
        main.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        Intent store = shadowOf(main).getNextStartedActivity();
        // The negative button opens the store listing, whose link ends with this app's package
        // name.
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=" + app.getPackageName()));

        main.onBackPressed();
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // The exit ad counts as open until the activity is paused and resumed.
        assertFalse(main.adController.isAdClosed());
        controller.pause().resume(); // the ad's own screen covered the app, then closed
        assertEquals(main.getString(R.string.exit_app), toast());
        // The activity finishes only after the exit toast, so the test waits before checking.
        idle(1000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void languageAndSoundToggles() {
        store("UserDataIsSync", "1");
        MainActivity main = start();
        String faLabel = main.getString(R.string.label_start);
        press(main, R.id.btn_lang);
        // The language choice is stored, so an activity started later picks it up.
        assertEquals("en", LocaleHelper.getLanguage(app));

        MainActivity restarted = start();
        ImageView lang = (ImageView) restarted.findViewById(R.id.btn_lang);
        assertEquals(R.drawable.i_lang_en, shadowOf(lang.getDrawable()).getCreatedFromResId());
        assertFalse(faLabel.equals(restarted.getString(R.string.label_start)));

        press(restarted, R.id.btn_sound);
        ImageView sound = (ImageView) restarted.findViewById(R.id.btn_sound);
        assertEquals(R.drawable.i_sound_disable, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // The sounds were loaded by the first press of this test.
        ShadowSoundPool pool = shadowOf(App.getInstance().getSoundManager().getSoundPool());
        pool.clearPlayed();
        // With the sound off, playing a sound records nothing in the pool.
        restarted.coinStore.playSound(8);
        assertFalse(pool.wasResourcePlayed(R.raw.menu1));
        press(restarted, R.id.btn_sound);
        assertTrue(pool.wasResourcePlayed(R.raw.menu1));
    }

    @Test
    public void startupChecksAskForPermissionsThroughDexterOrCloseForADuplicateApp() {
        MainActivity main = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(DexterActivity.class.getName(), started(main));

        PackageInfo duplicate = new PackageInfo();
        duplicate.packageName = "com.example.youknow";
        duplicate.applicationInfo = new ApplicationInfo();
        duplicate.applicationInfo.packageName = duplicate.packageName;
        // With this package installed, the next start shows a dialog whose exit button closes the
        // app.
        shadowOf(app.getPackageManager()).installPackage(duplicate);
        MainActivity second = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(second.isFinishing());
    }
}
