package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;
import com.evtetia.AdBannerView;
import com.evtetia.JsBridge;
import com.evtetia.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EvtetiaAdTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Servers.resetStatics();
        // AdManager keeps the ad WebView and video controller in statics. They are cleared so a
        // test never sees the previous test's ad.
        ReflectionHelpers.setStaticField(com.evtetia.AdManager.class, "webView", null);
        ReflectionHelpers.setStaticField(com.evtetia.AdManager.class, "videoAdController", null);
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
        // Up to 100 rounds of 50 ms real sleep and 100 ms looper time, about 5 s of real waiting
        // in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A final idle runs work posted by the last answer before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void wallAdFromRequestToClose() throws Exception {
        // The settings give every interstitial to Evtetia, with no wait before the exit ad.
        putSetting("ExitAdsGoogleAdMobControl", "0");
        putSetting("ExitAdsEvtetiaControl", "1");
        // Zero periods let Back show the exit ad at once.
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
        // The ad WebView sits inside the dialog's window.
        assertEquals(dialog.getWindow().getDecorView(), webView.getRootView());
        assertFalse(activity.isFinishing());
        // The view is reported from another thread, so it is waited for.
        idleUntil(() -> server.adViews == 1);

        // The page's click (through the "Android" bridge) opens the target, reports click.php and closes the ad.
        ((JsBridge) page.getJavascriptInterface("Android")).click("1", "");
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals(server.baseUrl() + "/v1/target.html", target.getDataString());
        idleUntil(() -> server.adClicks == 1);
        // The click also dismisses the dialog.
        assertFalse(dialog.isShowing());
        // The close reached the app's listener, which ends the screen as after any exit ad.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAdCloseReachesTheScreenThatShowedIt() throws Exception {
        putSetting("ExitAdsGoogleAdMobControl", "0");
        putSetting("ExitAdsEvtetiaControl", "1");
        putSetting("SliderAdsOnBackPressPeriod", "0");
        putSetting("IntervalDisplayAdsPeriod", "0");
        // No rate dialog before the exit.
        PrefDatabase.getInstance(RuntimeEnvironment.getApplication()).putString("ShowSendComment", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each loadWallAd waits for a fresh WebView, since it clears the field first.
        loadWallAd();
        // The free-coin screen loads its own Evtetia ad after the main screen did.
        FreeCoinActivity freeCoin = Robolectric.buildActivity(FreeCoinActivity.class).setup().get();
        loadWallAd();
        assertEquals(AppConfig.AdNetwork.AD_Evtetia, main.adController.getAdType());

        main.onBackPressed();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Closing the ad with Back must finish main, which showed it, and not the free-coin screen
        // that loaded the later ad.
        ad.onBackPressed();
        idleUntil(main::isFinishing);
        assertFalse(freeCoin.isFinishing());
    }

    /** Waits for the next wall ad's page and finishes its load, as the WebView would. */
    private static void loadWallAd() throws InterruptedException {
        // Cleared so the wait below catches the next ad's WebView, not the last one.
        ReflectionHelpers.setStaticField(com.evtetia.AdManager.class, "webView", null);
        idleUntil(() -> ReflectionHelpers.getStaticField(com.evtetia.AdManager.class, "webView") != null);
        WebView webView = ReflectionHelpers.getStaticField(com.evtetia.AdManager.class, "webView");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void videoAdPaysItsCoinsOnlyWhenWatchedToTheEnd() throws Exception {
        putSetting("RewardVideoGoogle", "0");
        putSetting("RewardVideoEvtetia", "1");
        putSetting("COIN_Video_Evtetia", "80");
        ActivityController<BuyCoinActivity> controller = Robolectric.buildActivity(BuyCoinActivity.class).setup();
        // 80 coins for a finished Evtetia video, on top of 300.
        assertEquals(300 + 80, watchVideo(controller, true));
        // The next video, closed before its end, pays nothing.
        assertEquals(300 + 80, watchVideo(controller, false));
    }

    /** Loads an Evtetia video, plays it from the shop's video button and hands its result back; the coins after. */
    private static int watchVideo(ActivityController<BuyCoinActivity> controller, boolean toTheEnd) throws Exception {
        BuyCoinActivity shop = controller.get();
        // A one-element array lets the lambda store the WebView it found.
        WebView[] webView = new WebView[1];
        // Waits for both the WebView and its load request.
        idleUntil(() -> (webView[0] = videoWebView()) != null && shadowOf(webView[0]).getLastLoadedUrl() != null);
        ShadowWebView page = shadowOf(webView[0]);
        page.getWebViewClient().onPageFinished(webView[0], page.getLastLoadedUrl());
        assertEquals(AppConfig.AdNetwork.AD_Evtetia, shop.rewardManager.getAdType());

        shop.findViewById(R.id.btn_tapsell_coin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The video screen is started for a result, and that result decides the reward.
        Intent intent = shadowOf(shop).getNextStartedActivityForResult().intent;
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        JsBridge bridge = (JsBridge) page.getJavascriptInterface("Android");
        // Without videoViewPass the video counts as not watched to the end, and the close pays
        // nothing.
        if (toTheEnd) bridge.videoViewPass("1", "");
        bridge.onBackPressedResult("");
        assertTrue(video.isFinishing());

        // Pause, result, then resume: the order the shop sees when the video screen returns.
        controller.pause();
        shadowOf(shop).receiveResult(intent, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        controller.resume();
        // Cleared so the next watchVideo waits for the new video's WebView.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(com.evtetia.AdManager.class, "videoAdController"), "webView", null);
        return shop.coinStore.getCoins();
    }

    @Test
    public void anOptedOutAdvertisingIdIsNotReplacedByTheDeviceId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A known ANDROID_ID, so a fallback to it would show up as "device-1".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // Play services answer an id with limit-ad-tracking on.
        Intent service = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName("com.google.android.gms", "Ids"), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                // Call 1 answers the id. Every other call answers 1, the limit-ad-tracking flag
                // set on.
                if (code == 1) reply.writeString("ad-1");
                else reply.writeInt(1);
                return true;
            }
        });
        FutureTask<String> id = new FutureTask<>(() -> ReflectionHelpers.callStaticMethod(Class.forName("com.evtetia.AdUtils"),
                "getAdvertisingId", ReflectionHelpers.ClassParameter.from(Context.class, app)));
        // Runs on its own thread, since the bind answers through the main looper that idleUntil
        // keeps running.
        new Thread(id).start();
        idleUntil(id::isDone);
        // An opted-out id gives an empty string, never "device-1".
        assertEquals("", id.get());
    }

    @Test
    public void aBannerAttachedAgainKeepsItsAdLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        AdBannerView banner = new AdBannerView(activity, "Banner");
        root.addView(banner);
        root.removeView(banner);
        root.addView(banner);
        // Attached twice, the banner still holds one child, so a second attach must not add
        // another layout.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoCacheFile() throws Exception {
        // Backlog 1 on the loopback address: a single connection, served once.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket s = socket.accept()) {
                s.getInputStream().read(new byte[4096]);
                // Sends one 6-byte chunk, then closes without the ending chunk, cutting the body
                // midway.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n6\r\n<html>\r\n".getBytes("UTF-8"));
            } catch (IOException e) {
            }
        }).start();
        Application app = RuntimeEnvironment.getApplication();
        Class<?> task = Class.forName("com.evtetia.DownloadTask");
        Object download = ReflectionHelpers.callConstructor(task, ReflectionHelpers.ClassParameter.from(Context.class, app),
                ReflectionHelpers.ClassParameter.from(Class.forName("com.evtetia.DownloadCallback"), null));
        Object file = ReflectionHelpers.callInstanceMethod(task, download, "download",
                ReflectionHelpers.ClassParameter.from(String[].class, new String[]{"http://127.0.0.1:" + socket.getLocalPort() + "/wall.html"}));
        socket.close();
        // A cut-off download returns null.
        assertEquals(null, file);
        // Partial files start with the URL's file name and "_". None may remain.
        assertEquals(0, app.getCacheDir().list((dir, name) -> name.startsWith("wall.html_")).length);
    }

    private static WebView videoWebView() {
        Object player = ReflectionHelpers.getStaticField(com.evtetia.AdManager.class, "videoAdController");
        return player == null ? null : ReflectionHelpers.getField(player, "webView");
    }
}
