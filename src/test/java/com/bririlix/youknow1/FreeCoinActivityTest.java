package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class FreeCoinActivityTest {

    @Before
    public void setUp() {
        // Each test starts from reset statics, so values an earlier test left in them cannot carry
        // over.
        Servers.resetStatics();
    }

    private static String pref(String key, String def) {
        PrefDatabase prefs = PrefDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Keys and values are kept encrypted. The default is encrypted too, so a missing key
        // decrypts back to def.
        return UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(def)));
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rateSlotPaysHundredOnceAfterMoreThanThreeSecondsAway() {
        ActivityController<FreeCoinActivity> controller = Robolectric.buildActivity(FreeCoinActivity.class).setup();
        FreeCoinActivity activity = controller.get();
        // Lets the work that startup posts run first, so the baseline coin count is read after it.
        idle(1000);
        int coins = activity.coinManager.getCoins();

        // A quick return pays nothing and cancels the claim.
        activity.findViewById(R.id.btn_free_coin1).performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(coins, activity.coinManager.getCoins());

        // Away longer than 3 s (the leaving time set back instead of waiting): +100, check mark shown.
        activity.findViewById(R.id.btn_free_coin1).performClick();
        controller.pause().stop();
        // Set back after stop(), so the return measures the time away as at least 4 s.
        activity.startTime -= 4000;
        controller.restart().start().resume();
        assertEquals(coins + 100, activity.coinManager.getCoins());
        assertEquals("" + (coins + 100), activity.totalCoinView.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check1).getVisibility());

        // Only once.
        activity.findViewById(R.id.btn_free_coin1).performClick();
        controller.pause().stop();
        activity.startTime -= 4000;
        controller.restart().start().resume();
        assertEquals(coins + 100, activity.coinManager.getCoins());
        // The stored flag "1" is what keeps this slot from paying again.
        assertEquals("1", pref("FreeCoin1", "0"));
    }

    @Test
    public void registerSlotPaysFiftyOnceWhenAUserNameIsStored() {
        ActivityController<FreeCoinActivity> controller = Robolectric.buildActivity(FreeCoinActivity.class).setup();
        FreeCoinActivity activity = controller.get();
        idle(1000);
        int coins = activity.coinManager.getCoins();
        assertEquals(View.GONE, activity.findViewById(R.id.check10).getVisibility());

        activity.findViewById(R.id.btn_free_coin10).performClick();
        // The tap only opens RankActivity. The name is stored while this screen is stopped, the
        // way a registration there would store it.
        assertEquals(RankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop();
        PrefDatabase.getInstance(activity).putString(UpdateChecker.encrypt("USER_NAME"), UpdateChecker.encrypt("ali"));
        controller.restart().start().resume();
        assertEquals(coins + 50, activity.coinManager.getCoins());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.check10).getVisibility());

        // A return with no new tap pays nothing more.
        controller.pause().stop().restart().start().resume();
        assertEquals(coins + 50, activity.coinManager.getCoins());
    }
}
