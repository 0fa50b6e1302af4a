package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsGiftActivityTest {

    @Before
    public void setUp() {
        Servers.resetStatics();
    }

    private static PrefDatabase prefs() {
        return PrefDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String pref(String key) {
        // Keys and values are stored encrypted. A missing key reads as "0".
        return UpdateChecker.decrypt(prefs().getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt("0")));
    }

    private static void put(String key, String value) {
        prefs().putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(AdsGiftActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void mineFillsTheWagonWhileOpenAndTheBasketBanksIt() {
        // Seven gold is already banked before the mine runs.
        put("MineGold", "7");
        AdsGiftActivity activity = Robolectric.buildActivity(AdsGiftActivity.class).setup().get();
        // Long enough for the wagon to fill, after which the rate reads 10.
        idle(400);
        assertEquals(10.0, activity.mineGoldRate, 0);
        assertEquals(activity.getString(R.string.wagon_is_full), activity.basketText.getText().toString());
        assertTrue(activity.mineGroundItems.getChildCount() > 0);

        activity.diamondRate = 2; // a diamond is a 3% draw: put two in the basket instead of waiting
        int diamonds = activity.gameHelper.getDiamonds();
        activity.findViewById(R.id.btn_basket).performClick();
        idle(1);
        // 7 banked plus the wagon's 10 gives 17.
        assertEquals("17", pref("MineGold"));
        assertEquals(diamonds + 2, activity.gameHelper.getDiamonds());
        assertEquals("17", text(activity, R.id.tv_TotalMineGold));
        // Banking empties the wagon: the rate is back to 0 and no items remain on the ground.
        assertEquals(0.0, activity.mineGoldRate, 0);
        assertEquals(0, activity.mineGroundItems.getChildCount());
    }

    @Test
    public void changeDialogTurnsThirtyGoldOrFiveDiamondsIntoFiftyCoins() {
        // 45 gold and 4 diamonds: enough for one gold exchange but not for a diamond one.
        put("MineGold", "45");
        put("DIAMONDS", "4");
        AdsGiftActivity activity = Robolectric.buildActivity(AdsGiftActivity.class).setup().get();
        int coins = activity.gameHelper.getCoins();
        activity.findViewById(R.id.btn_ChangeMineToGold).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btn_ChangeMineGoldToCoin).performClick();
        // 30 gold buys 50 coins, and 45 − 30 leaves 15.
        assertEquals(coins + 50, activity.gameHelper.getCoins());
        assertEquals("15", pref("MineGold"));
        // 15 is under 30, so the second exchange is refused and the gold stays unchanged.
        dialog.findViewById(R.id.btn_ChangeMineGoldToCoin).performClick();
        assertEquals(activity.getString(R.string.gold_not_enough), toastText());
        assertEquals("15", pref("MineGold"));

        dialog.findViewById(R.id.btn_ChangeDiamondToCoin).performClick();
        // 4 diamonds is under 5, so the exchange is refused and coins stay at +50.
        assertEquals(activity.getString(R.string.diamond_not_enough), toastText());
        assertEquals(coins + 50, activity.gameHelper.getCoins());
        put("DIAMONDS", "5");
        // 5 diamonds buy 50 coins and leave 0.
        dialog.findViewById(R.id.btn_ChangeDiamondToCoin).performClick();
        assertEquals(coins + 100, activity.gameHelper.getCoins());
        assertEquals("0", pref("DIAMONDS"));
        assertEquals("" + (coins + 100), text(activity, R.id.total_coin));
    }

    @Test
    public void sayingsRotateEveryTenSecondsStepWithTheButtonsAndShareTheCurrentOne() {
        // Starts from the first saying so the index checks below are fixed.
        prefs().putInt(UpdateChecker.encrypt("SokhananId"), 0);
        AdsGiftActivity activity = Robolectric.buildActivity(AdsGiftActivity.class).setup().get();
        int last = activity.sokhananTexts.length - 1;
        // At 9 s the first saying is still shown. By 11 s it has moved on once.
        idle(9);
        assertEquals(0, activity.sokhananIndex);
        idle(2);
        assertEquals(1, activity.sokhananIndex);
        activity.findViewById(R.id.btn_sokhanan_next).performClick();
        assertEquals(2, activity.sokhananIndex);
        activity.findViewById(R.id.btn_sokhanan_prev).performClick();
        // Three steps back from 2 go 1, 0, then wrap to the last saying.
        activity.findViewById(R.id.btn_sokhanan_prev).performClick();
        activity.findViewById(R.id.btn_sokhanan_prev).performClick();
        assertEquals(last, activity.sokhananIndex);
        // The index is stored on each step.
        assertEquals(last, prefs().getInt(UpdateChecker.encrypt("SokhananId"), -1));

        activity.findViewById(R.id.btn_sokhanan_share).performClick();
        // The share goes through a chooser, and its inner intent carries the text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.sokhananTexts[last], send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineTheMineWaitsAndCarriesOnWhenTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the mine shows the disconnected text and does not fill.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdsGiftActivity activity = Robolectric.buildActivity(AdsGiftActivity.class).setup().get();
        idle(30);
        assertEquals(activity.getString(R.string.Internet_disconnected), activity.basketText.getText().toString());
        assertEquals(0.0, activity.mineGoldRate, 0);

        shadowOf(cm).setActiveNetworkInfo(online);
        idle(2);
        // Back online, the screen restarts itself: it finishes and opens a new AdsGiftActivity.
        assertTrue(activity.isFinishing());
        assertEquals(AdsGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
