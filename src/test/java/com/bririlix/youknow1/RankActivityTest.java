package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Ranking page and rank refresh; register, login and edit profile (issue 12). */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    private StandInServer server;
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Start the server before anything else because it points AppConfig's static addresses at
        // this run's server.
        server = Servers.start();
        Servers.resetStatics();
        app = RuntimeEnvironment.getApplication();
        // The device's ANDROID_ID outlives a reinstall of the app.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        freshInstall();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rankPageLoadsAndRefreshShowsTheNewRank() throws Exception {
        RankActivity rank = open();
        WebView page = rank.findViewById(R.id.rank_list_webview);
        assertEquals(AppConfig.rankPageUrl + "dev1", shadowOf(page).getLastLoadedUrl());
        // The rank appears only after the background request returns, so this polls instead of
        // reading it once.
        waitFor(() -> text(rank, R.id.tv_rank).equals("1"));
        // The first rank request stores a uid and an enable flag even before the user registers.
        assertEquals("u1", pref("USER_UID"));
        assertEquals("yes", pref("USER_ENABLE"));

        // A failed page load shows the connection error instead of the page.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "down", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(rank.getString(R.string.problem_connect_to_server), text(rank, R.id.tv_error_msg));

        // A richer player joins and a gift waits; refresh asks the rank again and reloads the page.
        HashMap<String, String> other = new HashMap<>();
        other.put("tag", "register");
        other.put("name", "Rich");
        other.put("gold", "99999");
        other.put("device_id", "dev2");
        // A direct register with more gold puts another player ahead, so dev1 drops from rank 1 to
        // rank 2.
        RemoteRequestTask.postForm(AppConfig.gameServerUrl, other);
        server.giveGift("dev1", 50);
        // The gift is added on refresh. For example, 120 coins shown before become 170 after.
        int coins = Integer.parseInt(text(rank, R.id.total_coin));
        rank.findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> text(rank, R.id.tv_rank).equals("2"));
        assertEquals("" + (coins + 50), text(rank, R.id.total_coin));
        assertEquals(rank.getString(R.string.rank) + ": 2", text(rank, R.id.tv_user_rank));
        // A successful refresh hides the error left by the failed load.
        assertEquals(View.GONE, rank.findViewById(R.id.tv_error_msg).getVisibility());

        // The header buttons open the coin shop and the free coins.
        rank.findViewById(R.id.btn_buy_sekke).performClick();
        idle(1);
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
        rank.findViewById(R.id.btn_free_sekke).performClick();
        idle(1);
        assertEquals(FreeCoinActivity.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());

        // A store link that no app on the device opens is dropped; the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A true result means the WebView does not load the link itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=x"));
        assertFalse(rank.isFinishing());
    }

    @Test
    public void registerEditThenLoginOnAFreshInstall() throws Exception {
        RankActivity rank = open();
        waitFor(() -> "u1".equals(pref("USER_UID")));
        Dialog dialog = openSignup(rank, R.id.btn_user_login);
        submit(dialog, "Ali", 8, R.id.btnRegister);
        waitFor(() -> text(rank, R.id.tv_user_name).equals("Ali"));
        // With only this user registered, the rank is 1.
        assertEquals(rank.getString(R.string.rank) + ": 1", text(rank, R.id.tv_user_rank));
        assertEquals("1", pref("UserLogin"));
        // The province picked at spinner position 8 is what gets stored.
        assertEquals("تهران", pref("USER_STATE"));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.btn_user_edit).getVisibility());

        dialog = openSignup(rank, R.id.btn_user_edit);
        submit(dialog, "Ali2", 8, R.id.btnUpdate);
        waitFor(() -> text(rank, R.id.tv_user_name).equals("Ali2"));
        assertEquals("Ali2", server.user("dev1").get("name"));

        // Reinstalled: no stored user, the server still knows this device.
        freshInstall();
        RankActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_user_login).getVisibility());
        waitFor(() -> "u1".equals(pref("USER_UID")));
        dialog = openSignup(again, R.id.btn_user_login);
        dialog.findViewById(R.id.btnselect2).performClick();
        dialog.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> text(again, R.id.tv_user_name).equals("Ali2"));
        assertEquals("1", pref("UserLogin"));
        // Logging in copies the server's created_at into the prefs.
        assertEquals(server.user("dev1").get("created_at"), pref("USER_CREATED_AT"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void registerChecksTheNameAndTheProvince() throws Exception {
        RankActivity rank = open();
        Dialog dialog = openSignup(rank, R.id.btn_user_login);
        // Two characters are refused here and thirteen on the next submit, while three ("Ali")
        // passes the name checks. A refusal leaves the dialog open, so the same dialog is reused.
        submit(dialog, "Al", 8, R.id.btnRegister);
        assertEquals(rank.getString(R.string.name_more_3_ch), text(dialog, R.id.tv_error));
        submit(dialog, "Abcdefghijklm", 8, R.id.btnRegister);
        assertEquals(rank.getString(R.string.name_less_12_ch), text(dialog, R.id.tv_error));
        // Position 0 of the spinner counts as no province chosen.
        submit(dialog, "Ali", 0, R.id.btnRegister);
        assertEquals(rank.getString(R.string.select_province), text(dialog, R.id.tv_error));
    }

    @Test
    public void aServerErrorIsShownInTheDialog() throws Exception {
        RankActivity rank = open();
        waitFor(() -> "u1".equals(pref("USER_UID")));
        // The server lost its users: the stored uid is unknown to it.
        server.stop();
        // A new server has no users, while the prefs still hold uid "u1".
        server = Servers.start();
        Dialog dialog = openSignup(rank, R.id.btn_user_login);
        dialog.findViewById(R.id.btnselect2).performClick();
        dialog.findViewById(R.id.btnLogin).performClick();
        // The server's own error text is shown as it was sent.
        waitFor(() -> text(dialog, R.id.tv_error).equals("user not found"));
        assertEquals("0", pref("UserLogin"));
        assertTrue(dialog.isShowing());
    }

    private void freshInstall() {
        // Deleting every row of "setting" removes all stored prefs at once.
        PrefDatabase.getInstance(app).getWritableDatabase().delete("setting", null, null);
        // Without this the device id cached before the "reinstall" would be reused.
        DeviceId.clearCachedId();
    }

    private RankActivity open() {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // One second of idle time runs the work that setup posted to the main looper.
        idle(1);
        return rank;
    }

    private Dialog openSignup(RankActivity rank, int button) {
        rank.findViewById(button).performClick();
        idle(1);
        // The dialog opened by the click is the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    private void submit(Dialog dialog, String name, int province, int button) {
        ((EditText) dialog.findViewById(R.id.userName)).setText(name);
        ((Spinner) dialog.findViewById(R.id.spinnerState)).setSelection(province);
        dialog.findViewById(button).performClick();
    }

    private String pref(String key) {
        // Keys and values are stored encrypted, so the key is encrypted for the lookup and the
        // result decrypted. A missing key reads back as "0".
        return UpdateChecker.decrypt(PrefDatabase.getInstance(app).getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt("0")));
    }

    private static String text(RankActivity rank, int id) {
        return ((TextView) rank.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Idles the main looper while the background request runs, up to 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The sleep lets the real request thread reach the server, and idleFor then runs the
        // callbacks it posted to the main looper. This gives 100 rounds of 100 ms, at most about
        // 10 s, before the final assert fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
