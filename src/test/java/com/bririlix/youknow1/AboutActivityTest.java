package com.bririlix.youknow1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bririlix.youknow1.common.DeviceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import co.ronash.pushe.Pushe;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        // Each test expects a new player's state, so statics are reset first.
        Servers.resetStatics();
    }

    @Test
    public void emailButtonOpensFeedbackChooserWithContactId() {
        Context app = RuntimeEnvironment.getApplication();
        // Initialised before the screen is built, because the contact id checked below includes
        // the Pushe id.
        Pushe.initialize(app, false);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A new player: 300 coins and no rank yet ("-").
        assertEquals("300", ((TextView) about.findViewById(R.id.total_coin)).getText().toString());
        assertEquals("-", ((TextView) about.findViewById(R.id.tv_rank)).getText().toString());
        // Expects version 1.6 and the Google market build.
        assertEquals(about.getString(R.string.version) + " 1.6", ((TextView) about.findViewById(R.id.market_ver)).getText().toString());
        assertEquals(about.getString(R.string.market_google), ((TextView) about.findViewById(R.id.market_name)).getText().toString());

        about.findViewById(R.id.btn_send_email).performClick();

        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{about.getString(R.string.app_email)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String subject = String.format(about.getString(R.string.app_s_version_s), about.getString(R.string.app_name), "1.6")
                + " - " + about.getString(R.string.market_google);
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The contact id is the second device id followed by the Pushe id without its first 4 characters.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "Contact ID: " + DeviceId.getDeviceId2(app) + Pushe.getPusheId(app).substring(4) + "\n"));
    }

    @Test
    public void toolbarButtonsOpenTheirScreensAndRankFinishesAbout() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        about.findViewById(R.id.btn_buy_sekke).performClick();
        idle();
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.btn_free_sekke).performClick();
        idle();
        assertEquals(FreeCoinActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertFalse(about.isFinishing());

        // Rank is the only one of these buttons that also finishes About. Buy and free-coin leave
        // it open.
        about.findViewById(R.id.btn_rank).performClick();
        idle();
        assertEquals(RankActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    /**
     * Lets delayed main-looper work run, so button starts are checked only after 600 ms of looper
     * time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
