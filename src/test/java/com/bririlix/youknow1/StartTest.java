package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import standin.StandInServer;

/** Issue 7 (the start: splash, policy, main) and issue 8 (the first sync with the stand-in game server). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;
    // Runs the app's AsyncTasks when the test says so, so that the values before the sync can be seen.
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() throws Exception {
        Servers.resetStatics();
        server = Servers.start();
        // AsyncTasks now wait in this executor until background.runAll() is called.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // Five seconds lets the splash's timers run, so either the policy dialog or the next
        // activity is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    private static MainActivity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void policyLeadsToMainOnFirstStartAndIsSkippedOnTheSecond() {
        Activity splash = launch();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull("no policy dialog", policy);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // OK stays disabled until the agree box is checked.
        assertFalse(policy.findViewById(R.id.btn_ok).isEnabled());
        policy.findViewById(R.id.check_agree).performClick();
        policy.findViewById(R.id.btn_ok).performClick();

        MainActivity main = follow(splash);
        // These are the first-start values: 300 coins, no rank yet, and level 1 next.
        assertEquals("300", text(main, R.id.total_coin));
        assertEquals("-", text(main, R.id.tv_rank));
        assertEquals("1", text(main, R.id.next_level_count));

        Dialog before = ShadowDialog.getLatestDialog();
        Activity second = launch();
        // The latest dialog is unchanged, so no new dialog was created: the accepted policy is not
        // asked again.
        assertSame("a dialog showed over the second splash", before, ShadowDialog.getLatestDialog());
        follow(second);
    }

    @Test
    public void firstStartOfMainSyncsWithTheGameServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rank shows "-" because the sync task is still queued in the paused executor.
        assertEquals("-", text(main, R.id.tv_rank));

        // runAll runs the background part; idling the main looper then delivers the results to the
        // screen.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        PrefDatabase prefs = PrefDatabase.getInstance(main);
        // The flag defaults to an encrypted "0" when it is missing; a finished sync stores "1".
        assertEquals("1", UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("UserDataIsSync"), UpdateChecker.encrypt("0"))));
        assertEquals("300", server.user(DeviceId.getDeviceId(main)).get("gold"));
        assertEquals("1", text(main, R.id.tv_rank));
    }
}
