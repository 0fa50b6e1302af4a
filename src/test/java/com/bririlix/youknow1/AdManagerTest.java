package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bririlix.youknow1.AppConfig.AdNetwork;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void setUp() {
        // Stored settings and ads from earlier tests would change the draws and timings.
        Servers.resetStatics();
    }

    /** Opens the free-coin screen and waits until its interstitial (AdMob by the code's weights) is loaded. */
    private static ActivityController<FreeCoinActivity> openWithAd() {
        ActivityController<FreeCoinActivity> controller = Robolectric.buildActivity(FreeCoinActivity.class).setup();
        // Four seconds of looper time lets the interstitial load before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(controller.get().adsController.hasAd());
        return controller;
    }

    /** What an interstitial's own screen does to the screen under it: pause and stop, then back. */
    private static void coverAndReturn(ActivityController<FreeCoinActivity> controller) {
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void exitAndRewardNetworksAreDrawnByTheFetchedWeights() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AdManager adManager = new AdManager(Robolectric.buildActivity(Activity.class).setup().get(), app);
        // the code's defaults before any fetch
        assertEquals(AdNetwork.AD_GoogleAdMob, adManager.chooseExitAd(false, AdNetwork.AD_Null));
        assertEquals(AdNetwork.AD_GoogleVideoAdMob, adManager.chooseRewardAd(AdNetwork.AD_Null));

        StandInServer server = Servers.start();
        server.setSettings("{\"control\":{\"exit_ads_google_admob_control\":0,\"exit_ads_google_video_admob_control\":0,"
                + "\"exit_ads_tapsell_control\":3,\"exit_ads_tapsellvideo_control\":0,\"exit_ads_magnet_control\":1,"
                + "\"exit_ads_appbrain_control\":0,\"exit_ads_evtetia_control\":0,\"exit_ads_no_fill_control\":0,"
                + "\"reward_video_google\":\"0\",\"reward_video_google_interstitial\":\"0\",\"reward_video_tapsell\":\"0\","
                + "\"reward_video_magnet\":\"1\",\"reward_video_evtetia\":\"0\",\"reward_video_no_fill\":\"0\"}}");
        // execute().get() blocks until the fetch ends, so the new weights are stored before any
        // draw.
        new UpdateChecker(app, null, null, 2, null).execute().get();
        // The server is stopped before the draws, so they can use only the stored weights.
        server.stop();

        int tapsell = 0;
        // Weights 3:1 over 4000 draws give about 3000 Tapsell. The range 2700 to 3300 is about
        // eleven standard deviations (each about 27) wide on each side, so randomness does not
        // fail the test.
        for (int i = 0; i < 4000; i++) {
            AdNetwork network = adManager.chooseExitAd(false, AdNetwork.AD_Null);
            if (network == AdNetwork.AD_TapSellInterstitial) tapsell++;
            else if (network != AdNetwork.AD_Magnet) fail("drawn " + network);
        }
        assertTrue("Tapsell drawn " + tapsell + " of 4000 for weights 3:1", tapsell > 2700 && tapsell < 3300);
        // With Tapsell passed as the previous network, Magnet is expected, so the passed network
        // is not drawn again.
        assertEquals(AdNetwork.AD_Magnet, adManager.chooseExitAd(false, AdNetwork.AD_TapSellInterstitial));
        // Magnet has the only non-zero reward weight.
        assertEquals(AdNetwork.AD_Magnet, adManager.chooseRewardAd(AdNetwork.AD_Null));
    }

    @Test
    public void exitAdShowsOnBackOnlyWhenDueAndItsCloseClosesTheScreen() {
        // open less than SliderAdsOnBackPressPeriod (10 s): the screen closes without the ad
        FreeCoinActivity early = openWithAd().get();
        // startTime is moved back instead of waiting. 5 s is under the 10 s period.
        early.startTime -= 5000;
        early.onBackPressed();
        assertTrue(early.isFinishing());
        assertTrue(early.adsController.isAdClosed());

        // open long enough (the opening time set back instead of waiting): the ad shows first
        ActivityController<FreeCoinActivity> controller = openWithAd();
        FreeCoinActivity due = controller.get();
        due.startTime -= 11000;
        due.onBackPressed();
        assertFalse(due.adsController.isAdClosed());
        assertFalse(due.isFinishing());
        // One second of looper time lets the shown ad settle before its close is simulated by the
        // return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        coverAndReturn(controller);
        // The exit ad's close finishes the screen that showed it.
        assertTrue(due.isFinishing());

        // within IntervalDisplayAdsPeriod (60 s) of that ad: no ad, the screen just closes
        FreeCoinActivity late = openWithAd().get();
        late.startTime -= 11000;
        late.onBackPressed();
        assertTrue(late.isFinishing());
        assertTrue(late.adsController.isAdClosed());
    }

    @Test
    public void returnToAppAdShowsOnlyAfterTheConfiguredTimeAway() throws Exception {
        // A one-second return period, so the 1.1 s sleep below is enough.
        PrefDatabase.getInstance(RuntimeEnvironment.getApplication()).putString(
                UpdateChecker.encrypt("ElapsedReturnAppAdsPeriod"), UpdateChecker.encrypt("1"));
        ActivityController<FreeCoinActivity> controller = openWithAd();
        FreeCoinActivity activity = controller.get();

        // A return right away is under the period, so no ad shows.
        coverAndReturn(controller);
        assertTrue(activity.adsController.isAdClosed());

        controller.pause().stop();
        // Thread.sleep rather than looper idling, so the time away passes on the real clock.
        Thread.sleep(1100);
        controller.restart().start().resume();
        assertFalse(activity.adsController.isAdClosed());
        // 2 is the placement expected for the return-to-app ad.
        assertEquals(2, activity.adsController.placement);

        // the return ad's close leaves the screen open and loads the next ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        coverAndReturn(controller);
        assertTrue(activity.adsController.isAdClosed());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A new ad is loaded after the close, ready for the next show.
        assertTrue(activity.adsController.hasAd());
    }
}
