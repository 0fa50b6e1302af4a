package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ir.tapsell.sdk.Tapsell;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyCoinActivityTest {
    private StandInServer server;
    private BuyCoinActivity shop;
    private Intent payIntent;

    @Before
    public void setUp() throws Exception {
        Servers.resetStatics();
        server = Servers.start();
        // Purchases need the phone-state permission. One test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Idles the main looper in small steps until the condition holds (the purchase runs on its own thread). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds. Each round sleeps 10 ms of real time so the purchase thread can run
        // between looper steps.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void putSetting(String key, String value) {
        PrefDatabase.getInstance(RuntimeEnvironment.getApplication()).putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    /** Presses a pack and waits for the purchase thread to open the pay page, which it shows with its address. */
    private PayActivity openPayPage(int packId) throws Exception {
        // The shop is built once and reused across presses within a test.
        if (shop == null) shop = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
        // Cleared so the wait below catches only the start caused by this press.
        payIntent = null;
        shop.findViewById(packId).performClick();
        // The assignment keeps the first started activity, because getNextStartedActivity removes
        // what it returns and a second call would miss it.
        waitFor(() -> payIntent != null || (payIntent = shadowOf(shop).getNextStartedActivity()) != null);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // The pay page address is the configured base plus the code the server issued.
        String page = AppConfig.payPageUrl + server.lastPayCode();
        assertEquals(page, shadowOf(pay.webView).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page-finished callback is driven by hand.
        shadowOf(pay.webView).getWebViewClient().onPageFinished(pay.webView, page);
        // The address view shows the address with "http" removed, and "http" sits in protocolView.
        assertEquals(page.replace("http", ""), pay.urlView.getText().toString());
        assertEquals("http", pay.protocolView.getText().toString());
        return pay;
    }

    /** The pay page's exit_page link; the page's result goes back to the shop. */
    private void exitPayPage(PayActivity pay) {
        shadowOf(pay.webView).getWebViewClient().shouldOverrideUrlLoading(pay.webView, server.baseUrl() + "/cart/app/exit_page");
        assertTrue(pay.isFinishing());
        // The pay screen's result is handed to the shop by hand, as Robolectric does not pass it
        // between built activities.
        shadowOf(shop).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packBoughtAgainstStandInStaysUnpaid() throws Exception {
        PayActivity pay = openPayPage(R.id.btn_buy_coin2);
        assertEquals(View.GONE, shop.findViewById(R.id.btn_buy_coin1).getVisibility());
        // Pack 2's price text starts with 1000 followed by a space.
        assertTrue(((TextView) shop.findViewById(R.id.tv_buy_coin_price2)).getText().toString().startsWith("1000 "));
        // on the bank's page, leaving asks first
        WebViewClient client = shadowOf(pay.webView).getWebViewClient();
        // Visiting the bank page first is what makes leaving ask for confirmation.
        client.shouldOverrideUrlLoading(pay.webView, "https://bank.shaparak.ir/pay");
        client.shouldOverrideUrlLoading(pay.webView, server.baseUrl() + "/cart/app/exit_page");
        assertFalse(pay.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pay.getString(R.string.shaparak_alert), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());

        shadowOf(shop).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // This code was never marked paid, so the purchase is rejected. No coins and no status
        // report follow.
        assertEquals(shop.getString(R.string.transaction_not_valid), lastToast());
        // 300 is a new player's coins.
        assertEquals(300, shop.coinStore.getCoins());
        assertEquals(0, server.statusReports);
    }

    @Test
    public void packMarkedPaidAddsItsCoins() throws Exception {
        PayActivity pay = openPayPage(R.id.btn_buy_coin4);
        server.markPaid(server.lastPayCode());
        exitPayPage(pay);
        // Pack 4 adds 9000 to the 300 starting coins.
        assertEquals(300 + 9000, shop.coinStore.getCoins());
        assertEquals("" + (300 + 9000), shop.totalCoinText.getText().toString());
        // the purchase status goes to the game server, which takes it, and the stored log is cleared
        waitFor(() -> server.statusReports == 1
                && PrefDatabase.getInstance(shop).getString(UpdateChecker.encrypt("BUY_STATUS"), null) == null);
    }

    /** A payment made but left before its page returned is found and granted, from the purchase thread, on the next press. */
    @Test
    public void paymentLeftUnverifiedIsGrantedOnNextPress() throws Exception {
        openPayPage(R.id.btn_buy_coin3);
        server.markPaid(server.lastPayCode());
        // A second press of pack 3 finds the pending payment. Granted, it gives 300 + 3500 = 3800.
        shop.findViewById(R.id.btn_buy_coin3).performClick();
        waitFor(() -> shop.coinStore.getCoins() == 300 + 3500);
        assertEquals("" + (300 + 3500), shop.totalCoinText.getText().toString());
        assertTrue(lastToast().contains("3500"));
    }

    @Test
    public void packWithoutPhonePermissionAsksForIt() throws Exception {
        // Denied here, after setUp granted it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        shop = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
        shop.findViewById(R.id.btn_buy_coin2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("P0", server.lastPayCode());
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The pack's progress stays hidden while the permission is asked for.
        assertEquals(View.INVISIBLE, shop.buy2Progress.getVisibility());
        ask.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the request ends processing, so another press can start a purchase.
        assertFalse(shop.isProcessing);
    }

    @Test
    public void headerButtonsOpenRankAndFreeCoins() throws Exception {
        shop = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
        shop.findViewById(R.id.btn_rank).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RankActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        shop.findViewById(R.id.btn_free_sekke).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(FreeCoinActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishedVideoPaysItsNetworksCoins() throws Exception {
        // Only Tapsell has a reward weight, and it pays 70 coins per finished video.
        putSetting("RewardVideoGoogle", "0");
        putSetting("RewardVideoTapsell", "1");
        putSetting("COIN_Video_Tapsell", "70");
        ActivityController<BuyCoinActivity> controller = Robolectric.buildActivity(BuyCoinActivity.class).setup();
        shop = controller.get();
        // A show asked for while the first ad is still loading fails and leaves the next one free to run.
        waitFor(() -> (long) ReflectionHelpers.getField(shop.rewardManager, "requestTime") != 0);
        shop.rewardManager.showAd(2, "Reward Video Show", "reward_video_show");
        waitFor(() -> shop.rewardManager.hasAd());
        shop.findViewById(R.id.btn_tapsell_coin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No coins yet, because the result is read only on return.
        assertEquals(300, shop.coinStore.getCoins());
        // Tapsell's result is settled when the screen comes back from the ad
        controller.pause().resume();
        assertEquals(300 + 70, shop.coinStore.getCoins());
    }

    @Test
    public void unfinishedVideoPaysNothing() throws Exception {
        putSetting("RewardVideoGoogle", "0");
        putSetting("RewardVideoTapsell", "1");
        ActivityController<BuyCoinActivity> controller = Robolectric.buildActivity(BuyCoinActivity.class).setup();
        shop = controller.get();
        // Pressed before any ad has loaded, which gives the not-found toast.
        shop.findViewById(R.id.btn_tapsell_coin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(shop.getString(R.string.ads_not_found), lastToast());

        waitFor(() -> shop.rewardManager.hasAd());
        // Makes the next show close before the video ends.
        Tapsell.closeNextShowEarly();
        shop.findViewById(R.id.btn_tapsell_coin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().resume();
        assertEquals(shop.getString(R.string.not_fully_watch), lastToast());
        assertEquals(300, shop.coinStore.getCoins());
    }
}
