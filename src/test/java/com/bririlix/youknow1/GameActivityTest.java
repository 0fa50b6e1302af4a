package com.bririlix.youknow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.PrefDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Issue 11: playing a level of the levels database, the hints, the win overlay and its next-level choice. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private StandInServer server;
    private Application app;
    private PrefDatabase prefs;

    @Before
    public void setUp() throws Exception {
        // Each test gets fresh statics and a server of its own, stopped in tearDown.
        Servers.resetStatics();
        server = Servers.start();
        app = RuntimeEnvironment.getApplication();
        prefs = PrefDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void store(String key, String value) {
        prefs.putString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(value));
    }

    private String stored(String key) {
        return UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt("")));
    }

    /** Opens a level with LEVEL_TO_PLAY at current and the given coins; the sounds are loaded. */
    private GameActivity play(int level, int current, int coins) {
        // LEVEL_TO_PLAY is the next unsolved level. Playing a lower level is a replay, as with
        // level 1 at current 3 below.
        store("LEVEL_TO_PLAY", "" + current);
        store("COINS", "" + coins);
        Intent intent = new Intent(app, GameActivity.class).putExtra("level_id", level);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Loads the sounds directly, so wasResourcePlayed can see which sound played. The idle
        // lets the loading settle.
        game.gameHelper.initSounds();
        idle(100);
        return game;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View view(Activity a, String name) {
        // Tiles and slots are numbered, so their ids are looked up by name.
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    private static int shown(View v) {
        // Reads the resource the image was created from. This works only when the drawable was set
        // from a resource id.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** Taps, for each letter, a free keyboard tile that shows it. */
    private static void type(GameActivity game, String letters) {
        for (char c : letters.toCharArray()) {
            int letter = game.getLetterResId(String.valueOf(c));
            boolean tapped = false;
            // There are 21 keyboard tiles. A tag "k:0" marks tile k as still on the keyboard, and
            // "k:1" as placed in a slot. A tile carries no letter text, so it is matched by its
            // image.
            for (int k = 1; k <= 21 && !tapped; k++) {
                View tile = view(game, "keybord_" + k);
                if (tile.getTag().toString().equals(k + ":0") && shown(tile) == letter) {
                    tile.performClick();
                    tapped = true;
                }
            }
            // Fails at the first letter no free tile shows, instead of leaving the answer half
            // typed.
            assertTrue("no free tile shows " + c, tapped);
        }
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's own toast layout has toast_text. A plain toast has no such view, so its text
        // is read from the shadow.
        TextView custom = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static ShadowSoundPool sounds() {
        return shadowOf(App.getInstance().getSoundManager().getSoundPool());
    }

    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // The level_id extra is added, so one string checks both the screen and the level it
        // opens.
        return next == null ? null : next.getComponent().getClassName() + (next.hasExtra("level_id") ? ":" + next.getIntExtra("level_id", 0) : "");
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Taps a hint or flip button and lets its press animation end. */
    private static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        // The next tap comes only after the press animation has ended.
        idle(500);
    }

    private static int removedTiles(GameActivity game) {
        int n = 0;
        for (int k = 1; k <= 21; k++) {
            // A removed decoy tile shows empty_remove.
            if (shown(view(game, "keybord_" + k)) == R.drawable.empty_remove) n++;
        }
        return n;
    }

    @Test
    public void solvingALevelByItsTilesGivesTheAwardAndOpensTheNextLevel() {
        GameActivity game = play(5, 5, 300);
        assertEquals(" مقبره لسان\u200cالغیب در شیراز ", text(game, R.id.question_text));
        assertEquals(View.INVISIBLE, view(game, "answer_8").getVisibility());   // the word gap
        assertTrue(visible(game, R.id.answer_line2));

        type(game, "آرامگاهحافظ");
        assertTrue(visible(game, R.id.win_page));
        assertEquals("390", stored("COINS"));   // 45 + 45 x 1
        assertEquals("6", stored("LEVEL_TO_PLAY"));
        assertTrue(sounds().wasResourcePlayed(R.raw.win1));

        game.findViewById(R.id.button_next_level).performClick();
        idle(500);
        assertEquals(GameActivity.class.getName() + ":6", started(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aLetterGoesBackToItsTileAndAWrongAnswerIsRefused() {
        GameActivity game = play(1, 1, 300);
        assertEquals(" پایتخت ایران کدام شهر است؟ ", text(game, R.id.question_text));
        assertEquals(View.GONE, game.findViewById(R.id.answer_line2).getVisibility());

        type(game, "نس");   // tiles 1 and 2 into slots 1 and 2
        view(game, "answer_2").performClick();
        assertEquals("2:0", view(game, "keybord_2").getTag());
        assertEquals(R.drawable.c_sin, shown(view(game, "keybord_2")));
        assertEquals(R.drawable.empty, shown(view(game, "answer_2")));
        view(game, "answer_1").performClick();
        type(game, "س");    // into slot 1; slot 2 stays empty
        view(game, "answer_2").performClick();
        assertEquals("an empty slot gave a tile back", "2:1", view(game, "keybord_2").getTag());

        type(game, "نرعآ");
        assertEquals("پاسخ اشتباه", toast());
        assertTrue(sounds().wasResourcePlayed(R.raw.loss1));
        assertFalse(visible(game, R.id.win_page));
        assertEquals("300", stored("COINS"));
        assertEquals("1", stored("LEVEL_TO_PLAY"));
    }

    @Test
    public void answerSlotsPastAShortMaskStayHidden() {
        // The levels table keeps the mask encrypted, like the preferences. It is changed before
        // play() so the level opens with it.
        SessionDatabase.getInstance(app).getWritableDatabase().execSQL("UPDATE levels SET answer_mask = ? WHERE level = 1",
                new Object[]{UpdateChecker.encrypt("011111")});
        GameActivity game = play(1, 1, 300);
        assertEquals(View.GONE, game.findViewById(R.id.answer_line2).getVisibility());
        type(game, "تهران");
        assertTrue(visible(game, R.id.win_page));
    }

    @Test
    public void eachHintChargesItsPriceWithinItsLimit() {
        GameActivity game = play(1, 1, 1000);
        // 8 removals at 10 each take 1000 down to 920.
        for (int i = 1; i <= 8; i++) press(game, R.id.frame_remove_key_character);
        assertEquals(8, removedTiles(game));
        assertEquals("920", stored("COINS"));
        press(game, R.id.frame_remove_key_character);   // 8 decoys must stay
        assertEquals(8, removedTiles(game));
        assertTrue(toast().startsWith("بسه دیگه!"));
        assertEquals("920", stored("COINS"));

        press(game, R.id.frame_show_character);
        press(game, R.id.frame_show_character);
        // Two reveals at 40 each take 920 down to 840.
        assertEquals("840", stored("COINS"));
        press(game, R.id.frame_show_character);          // 2 of 5 letters are the most
        assertEquals("دیگه از این بیشتر نمیشه!", toast());
        assertEquals("840", stored("COINS"));
        int revealed = 0;
        for (int i = 1; i <= 5; i++) {
            // A revealed slot's tag has four colon-separated parts. An ordinary slot tag has
            // three, like "1:1:0".
            if (view(game, "answer_" + i).getTag().toString().split(":").length == 4) revealed++;
        }
        assertEquals(2, revealed);

        press(game, R.id.frame_show_help);               // 70, once
        assertTrue(visible(game, R.id.question_help_frame));
        assertEquals(" بزرگترین شهر ایران و پای کوه البرز ", text(game, R.id.question_help_text));
        press(game, R.id.btn_help_rotate);
        assertTrue(visible(game, R.id.question_frame));
        // Reopening the help after the flip is free, so 840 − 70 = 770.
        press(game, R.id.frame_show_help);
        assertTrue(visible(game, R.id.question_help_frame));
        assertEquals("770", stored("COINS"));

        press(game, R.id.frame_show_final_answer);      // 120, no award
        assertTrue(visible(game, R.id.win_page));
        // 770 − 120 = 650. A level solved this way still opens the next one.
        assertEquals("650", stored("COINS"));
        assertEquals("2", stored("LEVEL_TO_PLAY"));
    }

    @Test
    public void hintsAreRefusedWhenCoinsAreShort() {
        // 5 coins is below every hint price, so each hint must be refused.
        GameActivity game = play(6, 6, 5);
        game.findViewById(R.id.question_pic).performClick();
        assertTrue(visible(game, R.id.full_size_image_box));
        assertEquals(R.drawable.quiz_lion, shown(game.findViewById(R.id.full_size_image)));
        // Closes the full-size image before the hint buttons are tried.
        game.onBackPressed();

        for (int id : new int[]{R.id.frame_remove_key_character, R.id.frame_show_character,
                R.id.frame_show_help, R.id.frame_show_final_answer}) {
            press(game, id);
            assertTrue(visible(game, R.id.toast_buy_coin));
        }
        assertTrue(sounds().wasResourcePlayed(R.raw.loss2));
        assertEquals("5", stored("COINS"));
        assertEquals(0, removedTiles(game));
        // Slot 1 keeps its initial tag, so nothing was revealed.
        assertEquals("1:1:0", view(game, "answer_1").getTag());
        assertFalse(visible(game, R.id.question_help_frame));
        assertFalse(visible(game, R.id.win_page));
    }

    @Test
    public void aSolvedLevelIsReplayedWithoutChargeOrAward() {
        // Level 1 with LEVEL_TO_PLAY at 3 is a replay. The hint is free and the win pays nothing.
        GameActivity game = play(1, 3, 300);
        press(game, R.id.frame_remove_key_character);
        assertEquals(1, removedTiles(game));
        type(game, "تهران");
        assertTrue(visible(game, R.id.win_page));
        assertEquals("300", stored("COINS"));
        assertEquals("3", stored("LEVEL_TO_PLAY"));
    }

    @Test
    public void theLastLevelsMoreInfoAndNextButtonLeadToTheWinScreen() {
        GameActivity game = play(7, 7, 300);
        press(game, R.id.frame_show_final_answer);
        assertEquals("هورررا. شما همه رو حل کردید", toast());
        // 300 − 120 for the final answer.
        assertEquals("180", stored("COINS"));

        game.findViewById(R.id.final_answer).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("پاسخ: کبوتر", text(info, R.id.tv_title));
        assertEquals("کبوترها راه خانه را از دور پیدا می\u200cکنند.", text(info, R.id.tv_text));
        info.findViewById(R.id.button_share).performClick();
        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("کبوتر"));
        info.findViewById(R.id.button_back).performClick();
        idle(100);
        // Closing the info pays 8 once: 180 + 8 = 188.
        assertEquals("188", stored("COINS"));
        assertEquals("8 سکه هدیه مطالعه گرفتید", toast());

        idle(1000);
        game.findViewById(R.id.read_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_back).performClick();
        idle(100);
        // A second reading pays nothing.
        assertEquals("188", stored("COINS"));

        game.findViewById(R.id.button_next_level).performClick();
        idle(500);
        assertEquals(WinActivity.class.getName(), started(game));
    }

    @Test
    public void aNextLevelInALockedCollectionOpensTheCollections() {
        GameActivity game = play(1, 1, 300);
        // Fakes a win whose next level is 97. Without SESSION stored, that level's collection is
        // closed.
        game.showWinPage(97, 1);
        game.findViewById(R.id.button_next_level).performClick();
        idle(500);
        assertEquals(MainSessionsActivity.class.getName(), started(game));

        // With SESSION at 2, the same win opens level 97 itself.
        store("SESSION", "2");
        game = play(1, 1, 300);
        game.showWinPage(97, 1);
        game.findViewById(R.id.button_next_level).performClick();
        idle(500);
        assertEquals(GameActivity.class.getName() + ":97", started(game));
    }
}
