package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.bririlix.youknow1.util.LocaleHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyAppActivityTest {

    @Before
    public void setUp() {
        // Static singletons such as PrefDatabase's instance persist between Robolectric tests, so
        // they are cleared to keep stored settings from leaking into this test.
        Servers.resetStatics();
    }

    /** Taps the row showing the given title and returns the intent it started. */
    private static Intent tapRow(MyAppActivity activity, String title) {
        ListView list = activity.findViewById(R.id.ListView);
        shadowOf(list).clickFirstItemContainingText(title);
        // This returns null when the tap started nothing, which the no-market test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowOpensItsStoreAddressInEachLanguage() {
        LocaleHelper.setLanguage(RuntimeEnvironment.getApplication(), "fa");
        MyAppActivity fa = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        // Column 0 of a row is the title matched in the list and column 2 its store address. The
        // Persian list is tapped at row 1 and the English one at row 2.
        Intent intent = tapRow(fa, AppConfig.appInfoFaAll[1][0]);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals(Uri.parse(AppConfig.appInfoFaAll[1][2]), intent.getData());

        LocaleHelper.setLanguage(RuntimeEnvironment.getApplication(), "en");
        MyAppActivity en = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        intent = tapRow(en, AppConfig.appInfoEnAll[2][0]);
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals(Uri.parse(AppConfig.appInfoEnAll[2][2]), intent.getData());
    }

    @Test
    public void rowWithoutStoreAppToastsNoMarket() {
        // With checkActivities on, an intent that nothing resolves is not started, so the store
        // intent fails and the toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        // Row 0 has no app to open it here, so no activity is recorded.
        assertNull(tapRow(activity, AppConfig.appInfoFaAll[0][0]));
        assertEquals("\u0645\u0627\u0631\u06a9\u062a\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerButtonsOpenTheirScreens() {
        MyAppActivity activity = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        activity.findViewById(R.id.btn_rank).performClick();
        // The header buttons start their screens from work posted to the main looper, and 600 ms
        // of idle time runs it.
        idle();
        assertEquals(RankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_buy_sekke).performClick();
        idle();
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_free_sekke).performClick();
        idle();
        assertEquals(FreeCoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Of the three header buttons, only the free-coin button is checked to finish this screen.
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
