package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

/** Issue 10: the collections screen, unlocking a collection, and the level list. */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest {
    /**
     * Set fresh for each test once Servers.resetStatics() has run.
     */
    private Application app;
    private PrefDatabase prefs;

    @Before
    public void setUp() {
        // Runs before PrefDatabase.getInstance, so the preferences read below come from the state
        // resetStatics leaves.
        Servers.resetStatics();
        app = RuntimeEnvironment.getApplication();
        prefs = PrefDatabase.getInstance(app);
    }

    /**
     * Key and value are both passed through UpdateChecker.encrypt, the same form stored() reads
     * back.
     */
    private void store(String key, String value) {
        prefs.putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    /**
     * A missing key falls back to the encrypted empty string, so it reads as empty, as the SESSION
     * check after a refused unlock expects.
     */
    private String stored(String key) {
        return UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt("")));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the app's own toast (R.layout.toast). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static MainSessionsActivity collections() {
        return Robolectric.buildActivity(MainSessionsActivity.class).setup().get();
    }

    /**
     * The extra 100 ms runs work the screen posts after setup, before its pages or pager position
     * are read.
     */
    private static SessionsListFragmentActivity list(Intent intent) {
        SessionsListFragmentActivity list = Robolectric.buildActivity(SessionsListFragmentActivity.class, intent).setup().get();
        idle(100);
        return list;
    }

    /** The root view of the list's page (FragmentPagerAdapter's fragment tag). */
    private static View page(SessionsListFragmentActivity list, int page) {
        // Only pages the pager has already created have this tag; any other page gives null here
        // and getView throws.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
    }

    private static int currentPage(Activity a) {
        return ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem();
    }

    /**
     * Gives 0 when the layout has no such id, and then the caller's findViewById returns null.
     */
    private static int id(View v, String name) {
        return v.getResources().getIdentifier(name, "id", v.getContext().getPackageName());
    }

    /** Which lock drawable tile n of the page shows. */
    private static int lock(View page, int n) {
        ImageView pic = (ImageView) page.findViewById(id(page, "level_pic" + n));
        return shadowOf(pic.getDrawable()).getCreatedFromResId();
    }

    private static String number(View page, int n) {
        return ((TextView) page.findViewById(id(page, "level_number" + n))).getText().toString();
    }

    /** Taps tile n of the page (its XML LevelClick) and lets the press animation end. */
    private static void tap(SessionsListFragmentActivity list, View page, int n) {
        // The tiles carry String tags, so the number is turned into text before the lookup.
        list.LevelClick(page.findViewWithTag(n + ""));
        idle(500);
    }

    /** Taps a view and lets its press animation end. */
    private static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(500);
    }

    @Test
    public void collectionOneOpensTheListAndASolvedLevelStartsTheGame() {
        // With level 5 to play, 4 of the 96 are answered: 4/96 is about 4.2%, shown as 4%, and 96
        // - 4 leaves 92.
        store("LEVEL_TO_PLAY", "5");
        MainSessionsActivity main = collections();
        assertEquals("4%", text(main, R.id.ProgressPercentLevel1));
        assertEquals(String.format(main.getString(R.string.answered), "4"), text(main, R.id.tv_AnswerLevel1));
        // The count passed in has a trailing space, as the screen formats it.
        assertEquals(String.format(main.getString(R.string.question_remains), "92 "), text(main, R.id.tv_NoAnswerLevel1));

        main.findViewById(R.id.level1).performClick();
        Intent open = started(main);
        assertEquals(SessionsListFragmentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("Cat", 0));

        SessionsListFragmentActivity list = list(open);
        assertEquals(list.getString(R.string.collection1) + " 5 / 96", text(list, R.id.tv_page_count));
        tap(list, page(list, 0), 2);
        Intent game = started(list);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, game.getIntExtra("level_id", 0));
    }

    @Test
    public void theListShowsSolvedLevelsNumberedTheCurrentMarkedLaterLockedAndOpensOnTheCurrentPage() {
        // Level 3 to play: tiles 1 and 2 are solved and numbered, tile 3 is current with no
        // number, and 4 onward are locked.
        store("LEVEL_TO_PLAY", "3");
        SessionsListFragmentActivity list = list(new Intent(app, SessionsListFragmentActivity.class));
        assertEquals(0, currentPage(list));
        View first = page(list, 0);
        assertEquals(R.drawable.lock_open, lock(first, 1));
        // Solved numbers are padded with two spaces on each side.
        assertEquals("  2  ", number(first, 2));
        assertEquals(R.drawable.lock2, lock(first, 3));
        assertEquals("", number(first, 3));
        assertEquals(R.drawable.lock, lock(first, 4));
        assertEquals(R.drawable.lock, lock(first, 16));

        // A locked tile starts nothing, while the current one does.
        tap(list, first, 4);
        assertNull(started(list));
        tap(list, first, 3);
        assertEquals(3, started(list).getIntExtra("level_id", 0));

        // Sixteen tiles fit on a page, so level 20 falls on the second page (index 1).
        store("LEVEL_TO_PLAY", "20");
        SessionsListFragmentActivity later = list(new Intent(app, SessionsListFragmentActivity.class));
        assertEquals(1, currentPage(later));
        assertEquals(later.getString(R.string.collection1) + " 20 / 96", text(later, R.id.tv_page_count));
    }

    @Test
    public void theHeaderButtonsOpenRankBuyAndFreeCoins() {
        MainSessionsActivity main = collections();
        SessionsListFragmentActivity list = list(new Intent(app, SessionsListFragmentActivity.class));
        // Both screens share the same header buttons and must open the same three screens.
        for (Activity a : new Activity[]{main, list}) {
            press(a, R.id.btn_rank);
            assertEquals(RankActivity.class.getName(), started(a).getComponent().getClassName());
            press(a, R.id.btn_buy_sekke);
            assertEquals(BuyCoinActivity.class.getName(), started(a).getComponent().getClassName());
            press(a, R.id.btn_free_sekke);
            assertEquals(FreeCoinActivity.class.getName(), started(a).getComponent().getClassName());
        }
    }

    @Test
    public void aFinishedCollectionUnlocksTheNextForItsPriceOnlyWithEnoughCoins() {
        // 97 means all 96 levels of collection 1 are solved; 299 coins is one short of the 300
        // price.
        store("LEVEL_TO_PLAY", "97");
        store("COINS", "299");
        MainSessionsActivity main = collections();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgLockLevel2).getVisibility());

        main.findViewById(R.id.level2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.format(main.getString(R.string.spend_coin_to_unlock), "300"),
                ((TextView) dialog.findViewById(R.id.tv_main_text)).getText().toString());
        dialog.findViewById(R.id.btn_open).performClick();
        // When coins are short, the toast repeats the price text, and neither coins nor SESSION
        // change.
        assertEquals(String.format(main.getString(R.string.spend_coin_to_unlock), "300"), toast());
        assertEquals("299", stored("COINS"));
        assertEquals("", stored("SESSION"));

        // The same dialog is pressed again once the balance is enough: 350 - 300 leaves 50.
        store("COINS", "350");
        dialog.findViewById(R.id.btn_open).performClick();
        assertEquals(main.getString(R.string.collection_opened), toast());
        assertEquals("50", stored("COINS"));
        assertEquals("2", stored("SESSION"));
        assertEquals(View.GONE, main.findViewById(R.id.imgLockLevel2).getVisibility());
        assertEquals("50", text(main, R.id.total_coin));
        // The newly unlocked collection starts with all 96 levels remaining.
        assertEquals(String.format(main.getString(R.string.question_remains), "96 "), text(main, R.id.tv_NoAnswerLevel2));

        main.findViewById(R.id.level2).performClick();
        assertEquals(2, started(main).getIntExtra("Cat", 0));
    }

    @Test
    public void anUnfinishedCollectionKeepsTheNextClosedWhateverIsUnlockedAndCardFiveOnlyToasts() {
        // Level 96 is still unsolved, so collection 2 stays closed even though SESSION already
        // says 2.
        store("LEVEL_TO_PLAY", "96");
        store("SESSION", "2");
        MainSessionsActivity main = collections();
        main.findViewById(R.id.level2).performClick();
        assertEquals(main.getString(R.string.last_level_not_finished), toast());
        assertNull(started(main));
        assertNull(ShadowDialog.getLatestDialog());

        // Card 5 only toasts, even with every level solved and SESSION at 5.
        store("LEVEL_TO_PLAY", "500");
        store("SESSION", "5");
        main.findViewById(R.id.level5).performClick();
        assertEquals(main.getString(R.string.Will_be_added_in_next_version), toast());
        assertNull(started(main));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
