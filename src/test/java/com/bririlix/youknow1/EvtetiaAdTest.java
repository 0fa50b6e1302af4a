package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;
import com.evtetia.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EvtetiaAdTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Servers.resetStatics();
        ReflectionHelpers.setStaticField(com.evtetia.AdManager.class, "webView", null);
        server = Servers.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void putSetting(String key, String value) {
        PrefDatabase.getInstance(RuntimeEnvironment.getApplication()).putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    /** Runs the main looper while the SDK's threads talk to the stand-in, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void wallAdFromRequestToClose() throws Exception {
        // The settings give every interstitial to Evtetia, with no wait before the exit ad.
        putSetting("ExitAdsGoogleAdMobControl", "0");
        putSetting("ExitAdsEvtetiaControl", "1");
        putSetting("SliderAdsOnBackPressPeriod", "0");
        putSetting("IntervalDisplayAdsPeriod", "0");
        FreeCoinActivity activity = Robolectric.buildActivity(FreeCoinActivity.class).setup().get();

        // The request (req.php) answers one ad; its page goes into the ad dialog's WebView.
        idleUntil(() -> ReflectionHelpers.getStaticField(com.evtetia.AdManager.class, "webView") != null);
        WebView webView = ReflectionHelpers.getStaticField(com.evtetia.AdManager.class, "webView");
        ShadowWebView page = shadowOf(webView);
        assertEquals(server.baseUrl() + "/v1/ad.html", page.getLastLoadedUrl());
        // Robolectric's WebView renders nothing: the test finishes the page load, as the WebView would.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        assertEquals(AppConfig.AdNetwork.AD_Evtetia, activity.adsController.getAdType());

        // Back shows the exit ad in its dialog and reports the view (view.php).
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getWindow().getDecorView(), webView.getRootView());
        assertFalse(activity.isFinishing());
        idleUntil(() -> server.adViews == 1);

        // The page's click (through the "Android" bridge) opens the target, reports click.php and closes the ad.
        ((JsBridge) page.getJavascriptInterface("Android")).click("1", "");
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(server.baseUrl() + "/v1/target.html", target.getDataString());
        idleUntil(() -> server.adClicks == 1);
        assertFalse(dialog.isShowing());
        // The close reached the app's listener, which ends the screen as after any exit ad.
        assertTrue(activity.isFinishing());
    }
}
