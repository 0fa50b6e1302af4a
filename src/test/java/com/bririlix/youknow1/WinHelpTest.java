package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;

/** Issue 11: the win screen and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class WinHelpTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Servers.resetStatics();
        server = Servers.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the action for an intent with no component, which covers the mail chooser.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /**
     * One digit per win text, "1" when visible: "10000" means only the first text is showing.
     */
    private static String shown(Activity a) {
        String s = "";
        for (int id : new int[]{R.id.win_text0, R.id.win_text1, R.id.win_text2, R.id.win_text3, R.id.win_text4}) {
            s += a.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return s;
    }

    @Test
    public void winScreenShowsItsTextsInTurnAndItsButtonsOpenTheirScreens() {
        WinActivity win = Robolectric.buildActivity(WinActivity.class).setup().get();
        // The texts appear on a timer: only the first by 100 ms, the second by 2.7 s, and all five
        // by 9.7 s.
        idle(100);
        assertEquals("10000", shown(win));
        idle(2600);
        assertEquals("11000", shown(win));
        idle(7000);
        assertEquals("11111", shown(win));

        win.findViewById(R.id.btn_rank).performClick();
        idle(500);
        assertEquals(RankActivity.class.getName(), started(win));
        win.findViewById(R.id.btn_buy_sekke).performClick();
        idle(500);
        assertEquals(BuyCoinActivity.class.getName(), started(win));
        win.findViewById(R.id.btn_free_sekke).performClick();
        idle(500);
        assertEquals(FreeCoinActivity.class.getName(), started(win));
        win.findViewById(R.id.btn_send_email).performClick();
        // The started intent is a chooser, and the ACTION_SEND it offers is carried in
        // EXTRA_INTENT.
        Intent mail = shadowOf(win).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(win.getString(R.string.app_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void helpPagesOpenAtTheRequestedPage() {
        // "Page" counts from 1, so page 3 opens at pager item 2, which shows help3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpFragmentActivity.class).putExtra("Page", 3);
        HelpFragmentActivity help = Robolectric.buildActivity(HelpFragmentActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        View page = help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
        assertEquals(R.drawable.help3, shadowOf(page.findViewById(R.id.ll_help).getBackground()).getCreatedFromResId());
    }
}
