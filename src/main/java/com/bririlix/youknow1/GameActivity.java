/*
 * Runs one quiz level: it loads the level row named by the "level_id" extra from SessionDatabase,
 * draws 21 keyboard tiles and up to 20 answer slots, and lets the player move letters between
 * them. Each view's tag links a slot to the key it came from, and the answerProgress string
 * records which slots are filled. When every slot is filled, checkAnswer joins the placed letters
 * and compares them with the answer minus its spaces. A correct answer may advance the stored
 * level, add coins and open the win page, and goToNextLevel then picks the next screen. Coin
 * balances live in AppHelper; spendCoins and getHelpCost price the paid hints.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.magnetadservices.sdk.MagnetSDK;
import com.bririlix.view.AutoResizeTextView;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GameActivity extends Activity {

    /**
     * Created first in onCreate because the ad SDK setup reads its app id and InterstitialAds is
     * built around it.
     */
    AdManager adManager;
    InterstitialAds interstitialAds;

    /**
     * Bound to the main looper so the hint-hiding runnable posted in onResume runs on the UI
     * thread; onDestroy removes it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    AppHelper gameHelper;
    PrefDatabase preferences;
    /**
     * Shared database instance; onDestroy closes both it and the level cursor.
     */
    private SessionDatabase questionDb;
    private Cursor cursor;

    // questions variables
    int levelId = 0;
    /**
     * The level fields below stay at these defaults when no row matches levelId.
     */
    String questionText = "";
    String questionPicName = "";
    String questionHelp = "";
    String questionHelpPicName = "";
    /**
     * Parsed from the "ratio" column, 0 when it is not a number; getAwardCoins may overwrite it
     * when clamping.
     */
    double ratio = 0;
    double helpRatio = 0;

    /**
     * answerText is shown as typed, spaces included, on the win page and in the more-info dialog
     * title.
     */
    String answerText = "";
    /**
     * answerText with every space removed; checkAnswer compares this against the letters placed in
     * the visible slots.
     */
    String answerNormalized = "";
    String answerDesc = "";
    /**
     * Character i-1 is the letter on tile keybord_i, and the key number stored in a tag indexes
     * into this string the same way.
     */
    String keyboard = "";
    /**
     * After onCreate this is exactly 20 characters, one per slot; "1" marks a visible slot that
     * the player must fill.
     */
    String answerMask = "";
    int levelState = -1;    // solved =0, ahead=1, current=2
    /**
     * Read straight from the "cat" column as an integer, without the decrypt step the text columns
     * go through.
     */
    int category = 0;
    int questionType = 0;   // text=1, image=2
    int helpType = 0;       // text=1, image=2

    String keyboardMask = "";
    // one char per answer slot, 1 = filled
    String answerProgress = "00000000000000000000";
    int finalAnswerPaid = 0;
    int helpPaid = 0;

    // views
    ImageView questionPic;
    ImageView questionHelpPic;
    ImageView fullSizeImage;
    RelativeLayout fullSizeBox;
    FrameLayout toastBuyCoin;
    TextView coinText;

    /**
     * Lets the duplicate-install dialog open only once for this activity instance.
     */
    private boolean duplicateChecked = false;

    /**
     * Set in onCreate; onBackPressed measures the seconds since then to decide whether an exit ad
     * may show.
     */
    long startTime = 0L;
    /**
     * goToNextLevel routes on this value: 0 or below leads to WinActivity, and positive values are
     * checked against the unlocked sessions.
     */
    int nextLevel = 1;
    boolean hintUsed = false;
    boolean readRewardGiven = false;

    /**
     * Replaced with a new instance on each onResume; onDestroy removes only the instance held
     * here.
     */
    private Runnable hideHintRunnable;

    // fonts
    Typeface boldFont;
    /**
     * The fonts are loaded once in onCreate and reused by later views and dialogs.
     */
    Typeface ballpointFont;
    Typeface farnazFont;

    /**
     * Sets up the ad and analytics SDKs, loads the level row, draws the keyboard and slots, sizes
     * the header and wires every click listener. The level state must be computed before
     * setupQuestionHelp runs, because that method reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adManager = new AdManager(this, getApplicationContext());

        AppBrain.init(this);
        MagnetSDK.initialize(getApplicationContext());
        MobileAds.initialize(this, adManager.getAdMobAppId());

        // The layout must be in place before any findViewById call below.
        setContentView(R.layout.game_layout);

        FlurryAgent.logEvent("Game Activity", true);

        gameHelper = new AppHelper(this, getApplicationContext());
        questionDb = SessionDatabase.getInstance(getApplicationContext());
        preferences = PrefDatabase.getInstance(getApplicationContext());

        // Debug mode is off, and the SDK may use all available bandwidth.
        TapsellConfiguration tapsellConfiguration = new TapsellConfiguration(getApplicationContext());
        tapsellConfiguration.setDebugMode(false);
        Tapsell.initialize(getApplicationContext(), tapsellConfiguration, AppConfig.tapsellKey);
        Tapsell.setMaxAllowedBandwidthUsagePercentage(getApplicationContext(), 100);

        interstitialAds = new InterstitialAds(GameActivity.this, adManager, 2);
        interstitialAds.setEventNames("In App Ads Show", "in_app_ads_show", "In App Ads Show Preload", "in_app_ads_show_preload");
        interstitialAds.setListener(new GameInterstitialListener(GameActivity.this));
        // The clock for the exit-ad rule starts when the activity is created, not when it resumes.
        startTime = System.currentTimeMillis();

        // set font family
        String fontName = LocaleHelper.isPersian(getApplicationContext()) ? "BKoodakBold.ttf" : "DEFAULT";
        // Persian locales get bundled font files; other locales pass "DEFAULT" to loadFont.
        boldFont = AppHelper.loadFont(getApplicationContext(), fontName);
        fontName = LocaleHelper.isPersian(getApplicationContext()) ? "AMassirBallpoint.ttf" : "DEFAULT";
        ballpointFont = AppHelper.loadFont(getApplicationContext(), fontName);
        fontName = LocaleHelper.isPersian(getApplicationContext()) ? "BFarnaz.ttf" : "DEFAULT";
        farnazFont = AppHelper.loadFont(getApplicationContext(), fontName);

        // screen width-height
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The smaller screen side is used so the slot size fits both orientations; for example,
        // 1080x1920 gives 1080 / 12 = 90 px slots.
        Display d = m.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int minDimension = width < height ? width : height;

        // resize answers
        ImageView lastAnswerSlot = (ImageView) findViewById(R.id.answer_20);
        // One LayoutParams object, taken from answer_20 and changed in place, is handed to all 20
        // slots, so every slot gets the same square size.
        int desiredSize = minDimension / 12;
        ViewGroup.LayoutParams layoutParams = lastAnswerSlot.getLayoutParams();
        layoutParams.width = desiredSize;
        layoutParams.height = desiredSize;
        findViewById(R.id.answer_1).setLayoutParams(layoutParams);
        findViewById(R.id.answer_2).setLayoutParams(layoutParams);
        findViewById(R.id.answer_3).setLayoutParams(layoutParams);
        findViewById(R.id.answer_4).setLayoutParams(layoutParams);
        findViewById(R.id.answer_5).setLayoutParams(layoutParams);
        findViewById(R.id.answer_6).setLayoutParams(layoutParams);
        findViewById(R.id.answer_7).setLayoutParams(layoutParams);
        findViewById(R.id.answer_8).setLayoutParams(layoutParams);
        findViewById(R.id.answer_9).setLayoutParams(layoutParams);
        findViewById(R.id.answer_10).setLayoutParams(layoutParams);
        findViewById(R.id.answer_11).setLayoutParams(layoutParams);
        findViewById(R.id.answer_12).setLayoutParams(layoutParams);
        findViewById(R.id.answer_13).setLayoutParams(layoutParams);
        findViewById(R.id.answer_14).setLayoutParams(layoutParams);
        findViewById(R.id.answer_15).setLayoutParams(layoutParams);
        findViewById(R.id.answer_16).setLayoutParams(layoutParams);
        findViewById(R.id.answer_17).setLayoutParams(layoutParams);
        findViewById(R.id.answer_18).setLayoutParams(layoutParams);
        findViewById(R.id.answer_19).setLayoutParams(layoutParams);
        findViewById(R.id.answer_20).setLayoutParams(layoutParams);

        toastBuyCoin = (FrameLayout) findViewById(R.id.toast_buy_coin);
        // Stays hidden until spendCoins fails and calls animateToastIn.
        toastBuyCoin.setVisibility(View.GONE);

        questionPic = (ImageView) findViewById(R.id.question_pic);
        questionHelpPic = (ImageView) findViewById(R.id.question_help_pic);
        fullSizeImage = (ImageView) findViewById(R.id.full_size_image);
        fullSizeBox = (RelativeLayout) findViewById(R.id.full_size_image_box);

        FrameLayout winPage = (FrameLayout) findViewById(R.id.win_page);
        // Hidden until showWinPage scales it in.
        winPage.setVisibility(View.GONE);

        // read question value
        Intent intent = getIntent();
        // Without the extra, levelId stays 0 and that id is used in the database query.
        if (intent.hasExtra("level_id")) {
            levelId = intent.getIntExtra("level_id", 0);
        }

        fullSizeBox.setVisibility(View.GONE);
        fullSizeImage.setOnClickListener(new FullSizeClickListener(this));

        TextView questionTv = (TextView) findViewById(R.id.question_text);
        // Lets long question text scroll inside its fixed-size view.
        questionTv.setMovementMethod(new ScrollingMovementMethod());

        // retrieve level details by its id
        cursor = questionDb.getLevel(levelId);

        // When no row matches, this whole block is skipped and the screen shows default tiles and
        // slots.
        if (cursor.moveToFirst()) {

            // Each text column goes through UpdateChecker.decrypt before it is used.
            keyboard = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("keyboard")));
            answerText = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("answer")));
            answerNormalized = "";

            // Copies every non-space character, so "AB CD" becomes "ABCD", the form checkAnswer
            // builds from the slots.
            for (int i = 0; i < answerText.length(); i++) {
                String x = Character.toString(answerText.charAt(i));
                if (!x.equals(" ")) {
                    answerNormalized += x;
                }
            }

            // A malformed ratio falls back to 0, which getAwardCoins turns into the base award of
            // 45.
            try {
                ratio = Double.parseDouble(UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("ratio"))));
            } catch (NumberFormatException ne) {
                ratio = 0;
                ne.printStackTrace();
            }

            try {
                helpRatio = Double.parseDouble(UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("help_ratio"))));
            } catch (NumberFormatException ne) {
                helpRatio = 0;
                ne.printStackTrace();
            }

            answerDesc = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("answer_desc")));
            questionPicName = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("question_pic")));
            questionText = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("question_text")));
            questionHelp = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("question_help")));
            questionHelpPicName = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("question_help_pic")));
            keyboardMask = UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("keyboard_mask")));
            answerMask =  UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("answer_mask")));
            // Drops the first mask character, so character i-1 lines up with answer slot i; slots
            // past the mask's end get "0". An empty mask would throw here.
            answerMask = (answerMask.substring(1) + "00000000000000000000").substring(0, 20); // ignore first letter
            // These two integers choose text (1) or image (2) for the question and the help panel.
            questionType = Integer.parseInt(UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("question_type"))));
            helpType = Integer.parseInt(UpdateChecker.decrypt(cursor.getString(cursor.getColumnIndex("help_type"))));

            category = cursor.getInt(cursor.getColumnIndex("cat"));

            // Compares this level with the player's stored progress: lower means already solved,
            // equal means current, higher means ahead.
            int currentLevel = gameHelper.getLevel();
            if (levelId > currentLevel) {
                levelState = 1;
            } else if (levelId == currentLevel) {
                levelState = 2;
            } else {
                levelState = 0;
            }

            questionTv.setTypeface(boldFont);
            // An image question hides the text view and looks up the picture by its drawable name;
            // a name of one character or less leaves the default picture in place.
            if (questionType == 2) {
                questionTv.setVisibility(View.GONE);
                if (questionPicName != null && questionPicName.length() > 1) {
                    try {

                        int imageResource = getResources().getIdentifier(questionPicName, "drawable", getPackageName());
                        questionPic.setImageResource(imageResource);

                        questionPic.setOnClickListener(new GamePicClickListener(this, imageResource));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (questionType == 1) {  //text

                // The text is padded with one space on each side; text questions still get the
                // quiz background picture.
                questionTv.setText(" " + questionText + " ");
                questionPic.setImageResource(R.drawable.quiz_bg);

            }

            String letter;

            // Keyboard tiles run from 1 to 21; a keyboard shorter than that shows a blank " " on
            // the rest, which getLetterResId maps to the select drawable. With 18 letters, tiles
            // 19 to 21 show it.
            for (int i = 1; i <= 21; i++) {
                if (keyboard.length() >= i) {
                    letter = Character.toString(keyboard.charAt(i - 1));
                } else {
                    letter = " ";
                }

                String imgName = "keybord_" + i;
                int id = getResources().getIdentifier(imgName, "id", getPackageName());
                ((ImageView) findViewById(id)).setImageResource(getLetterResId(letter));
            }

            String slotMask;
            // Slots marked "0" become INVISIBLE rather than GONE, so the visible slots keep their
            // places in the row.
            for (int i = 1; i <= 20; i++) {

                if (answerMask.length() >= i) {
                    slotMask = Character.toString(answerMask.charAt(i - 1));
                } else {
                    slotMask = "0";
                }

                String slotName = "answer_" + i;
                int slotId = getResources().getIdentifier(slotName, "id", getPackageName());

                if (slotMask.equals("1")) {
                    findViewById(slotId).setVisibility(View.VISIBLE);
                } else {
                    findViewById(slotId).setVisibility(View.INVISIBLE);
                }
            }

            // Slots 11 to 20 form the second row; for example, a mask of "11111" followed by
            // fifteen "0"s shows five slots and drops the second row entirely.
            if (answerMask.substring(10, 20).equals("0000000000")) {
                findViewById(R.id.answer_line2).setVisibility(View.GONE);
            }
        }

        // Runs after levelState, helpType and the help fields are set, because it reads all of
        // them.
        setupQuestionHelp();

        ImageView btnClose = (ImageView) findViewById(R.id.btn_toast_close);
        final ImageView btnVideo = (ImageView) findViewById(R.id.btn_toast_video);
        ImageView btnBuy = (ImageView) findViewById(R.id.btn_toast_buy);

        final FrameLayout btnGameHelp = (FrameLayout) findViewById(R.id.btn_game_help);
        final LinearLayout btnFreeCoin = (LinearLayout) findViewById(R.id.btn_free_sekke);
        final ImageView btnFreeCoinImage = (ImageView) findViewById(R.id.free_coin_img);
        FrameLayout btnBuyCoin = (FrameLayout) findViewById(R.id.btn_buy_sekke);
        ImageView btnBuyCoinImage = (ImageView) findViewById(R.id.buy_coin_img);
        final LinearLayout headerToolbar = (LinearLayout) findViewById(R.id.main_toolbar);

        ImageView gameHelpView = (ImageView) findViewById(R.id.game_help_img);
        coinText = (TextView) findViewById(R.id.total_coin);
        final AutoResizeTextView tipTv = (AutoResizeTextView) findViewById(R.id.tv_toast1);
        tipTv.setTypeface(boldFont);
        tipTv.setLineSpacing(0, 1.3f);

        ((TextView) findViewById(R.id.level_award)).setText( " +" + getAwardCoins() + " ");
        ((TextView) findViewById(R.id.level_award)).setTypeface(farnazFont);
        ((TextView) findViewById(R.id.level_number)).setTypeface(farnazFont);

        // Turns the global id into a number within its block of 96. Traced: 150 becomes 150 - 96 =
        // 54, and 250 becomes 250 - 96 * (249 / 96) = 250 - 192 = 58; ids up to 96 are shown
        // unchanged.
        int levelInCollection = levelId;
        if (levelId > 96){
            if (levelId > 96 && levelId <= 192) levelInCollection = levelId - 96;
            else if (levelId > 192) levelInCollection = levelId - 96 * ((levelId - 1) / 96);
            else levelInCollection = 1;
        }
        ((TextView) findViewById(R.id.level_number)).setText(" "+levelInCollection+" ");

        // resize header icons
        int[] widthHeight = AppHelper.getScreenSize(this);
        // Sizes come from the screen width; at 1080 px the help icon is (int)(1080 / 4.7) = 229
        // and the toolbar is (int)(0.7 * 229) = 160 high.
        desiredSize = (int) (widthHeight[0] / 4.7f);
        int helpIconSize = desiredSize;

        ViewGroup.LayoutParams headerParams = gameHelpView.getLayoutParams();
        headerParams.width = desiredSize;
        headerParams.height = desiredSize;
        gameHelpView.setLayoutParams(headerParams);

        // The coin images keep a fixed aspect ratio: at 1080 px wide, 291 px times 0.32024 gives
        // 93 px high, and the buy image gets (int)(291 * 0.331) = 96 px.
        desiredSize = (int) (widthHeight[0] / 3.7);
        headerParams = btnFreeCoinImage.getLayoutParams();
        headerParams.width = desiredSize;
        headerParams.height = (int) (desiredSize * 0.32024);
        btnFreeCoinImage.setLayoutParams(headerParams);

        desiredSize = (int) (widthHeight[0] / 3.7);
        headerParams = btnBuyCoinImage.getLayoutParams();
        headerParams.width = desiredSize;
        headerParams.height = (int) (desiredSize * 0.331);
        btnBuyCoinImage.setLayoutParams(headerParams);

        headerParams = headerToolbar.getLayoutParams();
        headerParams.height = (int)(0.7f * helpIconSize);
        headerToolbar.setLayoutParams(headerParams);

        coinText.setTypeface(ballpointFont);

        // Adding 0 writes the current balance back and refreshes the label; updateCoinDisplay
        // parses the label's text, so the layout's initial coin text must be an integer.
        addCoins(0);

        btnClose.setOnClickListener(new GameToastCloseClickListener(this));

        btnBuy.setOnClickListener(new GameBuyCoinClickListener(this));
        btnVideo.setOnClickListener(new GameBuyCoinTapsellListener(this));

        // The game-help button appears only in the Persian locale.
        btnGameHelp.setVisibility(LocaleHelper.isPersian(this) ? View.VISIBLE : View.GONE);
        btnGameHelp.setOnClickListener(new GameHelpPageClickListener(this, btnGameHelp));
        btnBuyCoin.setOnClickListener(new GameToolbarBuyCoinClickListener(this, btnBuyCoin));
        btnFreeCoin.setOnClickListener(new GameFreeCoinClickListener(this, btnFreeCoinImage));

        final FrameLayout btnShowHelp = (FrameLayout) findViewById(R.id.frame_show_help);
        final FrameLayout btnFinalAnswer = (FrameLayout) findViewById(R.id.frame_show_final_answer);
        final FrameLayout btnShowCharacter = (FrameLayout) findViewById(R.id.frame_show_character);
        final FrameLayout btnRemoveKeyChr = (FrameLayout) findViewById(R.id.frame_remove_key_character);
        ((TextView) findViewById(R.id.tv_coin_show_help)).setText("-" + getHelpCost());

        // Each hint button gets its own listener class that holds this activity; their prices and
        // effects are decided in those classes.
        btnFinalAnswer.setOnClickListener(new GameShowFinalAnswerClickListener(this, btnFinalAnswer));
        btnRemoveKeyChr.setOnClickListener(new HintRemoveLetterClickListener(this, btnRemoveKeyChr));
        btnShowHelp.setOnClickListener(new GameShowHelpClickListener(this, btnShowHelp));
        btnShowCharacter.setOnClickListener(new HintRevealLetterClickListener(this, btnShowCharacter));

        // The flag stops the dialog from opening more than once while this activity instance
        // lives.
        if (gameHelper.isAppInstalled("com.example.youknow")) {
            if (!duplicateChecked) gameHelper.showDuplicateDialog();
            duplicateChecked = true;
        }
    }

    /**
     * Back first closes the full-size image with a 200 ms fade. Otherwise it either shows an exit
     * ad or leaves through goToNextLevel(false), which only finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (fullSizeBox.getVisibility() == View.VISIBLE) {
            fullSizeBox.setVisibility(View.GONE);

            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(200);
            animation.setStartOffset(0);
            fullSizeBox.startAnimation(animation);

        } else {
            // The ad needs four things: the interstitial timing allows it, startTime is above a
            // fixed constant, enough seconds have passed since creation, and an ad is loaded. With
            // a 30 s period, a 45 s visit qualifies. The ad path does not call finish here.
            boolean isSliderValid = interstitialAds.isTimeValidToDisplay() && startTime > 1.3789937E12F;

            if (isSliderValid && ((double) (System.currentTimeMillis() - startTime) / 1000) >= adManager.getSliderBackPressPeriod() && interstitialAds.hasAd()) {
                interstitialAds.showAd(1, "Exit Ads Show", "exit_ads_show");
            } else {
                goToNextLevel(false);
            }
        }
    }

    public void Alefba(View view) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
        adManager.stopAds();
        interstitialAds.pauseAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Action 0 refreshes the label without animation, picking up any coin change made while
        // another screen was in front.
        updateCoinDisplay(0);

        Log.d("AAA", "onResume game activity");

        adManager.onResumeAds();

        // Runs 1500 ms after each resume.
        hideHintRunnable = new HideHintRunnable(this);

        handler.postDelayed(hideHintRunnable, 1500);

        interstitialAds.onAppResumed();
    }

    @Override
    public void onPause() {
        super.onPause();

        adManager.onPauseAds();
        interstitialAds.resumeAds();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The cursor and database opened in onCreate are released here, and the pending hint
        // runnable is removed.
        if (cursor != null) cursor.close();
        if (questionDb != null) questionDb.close();

        handler.removeCallbacks(hideHintRunnable);

        interstitialAds.pauseAds();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale wrapper is applied first and the font wrapper wraps its result, so font
        // injection works on the locale-adjusted context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(base)));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so no options menu opens.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    public void fakeClick(View v) {
    }

    public void questionPicClick(View v) {
    }

    /**
     * Keyboard tiles carry tags of the form "key:state", where state 0 means the letter is
     * available and 1 means it has been used; a third token makes the tile inert. A tap moves the
     * letter into the first unfilled slot, records the key in that slot's tag, and then checks the
     * answer.
     */
    public void KeyClick(View v) {
        String s = v.getTag().toString();
        String[] tokens = s.split("[:]");

        int key = 0;
        int keyState = 0;
        if (tokens.length > 1) {
            key = Integer.parseInt(tokens[0]);
            keyState = Integer.parseInt(tokens[1]);

            if (tokens.length >= 3) {
                gameHelper.playSound(1);
                return;
            }
        }

        // Slots hidden by the mask are marked filled first, so the search below lands only on a
        // visible empty slot.
        markHiddenSlotsFilled();

        int firstPosition = 0;
        for (int i = 1; i <= 20; i++) {
            String mask = Character.toString(answerProgress.charAt(i - 1));
            if (mask.equals("0")) {
                firstPosition = i;
                break;
            }
        }

        if (firstPosition != 0 && keyState == 0) {

            // Splices a "1" into the slot's position: with "11000…" and firstPosition 3, "11" +
            // "1" + substring(3) gives "111000…".
            String head = answerProgress.substring(0, firstPosition - 1) + "1";

            // At position 20 there is nothing after the slot to append.
            if (20 > firstPosition) {
                head = head + answerProgress.substring(firstPosition);
            }
            answerProgress = head;

            // Marking the key as used makes a second tap on it fall to the error sound.
            v.setTag(key + ":1");
            ((ImageView) v).setImageResource(R.drawable.empty);

            String letter = Character.toString(keyboard.charAt(key - 1));
            String imgName = "answer_" + firstPosition;
            int id = getResources().getIdentifier(imgName, "id", getPackageName());

            ((ImageView) findViewById(id)).setImageResource(getLetterResId(letter));

            // The slot keeps its position from the first tag token; its state becomes 0 (filled)
            // and the third token records the source key, which answerClick and checkAnswer both
            // read.
            String tag = findViewById(id).getTag().toString();

            String[] split = tag.split("[:]");
            findViewById(id).setTag(split[0] + ":0:" + key);

            checkAnswer();
        } else {
            // Reached when every slot is filled or this key was already used.
            gameHelper.playSound(1);
        }
    }

    /**
     * Answer slots carry tags of the form "pos:state:key"; a fourth token makes the slot inert. A
     * tap on a filled slot clears its progress bit, blanks it, and gives the letter back to the
     * key it came from.
     */
    public void answerClick(View v) {
        String s = v.getTag().toString();
        String[] tokens = s.split("[:]");

        int answerPosition = 0;
        int keyState = 0;
        int lastKey = 0;

        if (tokens.length > 1) {

            answerPosition = Integer.parseInt(tokens[0]);
            keyState = Integer.parseInt(tokens[1]);
            lastKey = Integer.parseInt(tokens[2]);

            if (tokens.length >= 4) {
                gameHelper.playSound(1);
                return;
            }
        }

        // A state of 1 marks an empty slot, which has no letter to give back.
        if (keyState == 1) {
            gameHelper.playSound(1);
            return;
        }

        // Clears the slot's bit: position 3 in "1110…" gives "11" + "0" + substring(3) = "1100…".
        String head = answerProgress.substring(0, answerPosition - 1) + "0";

        if (20 > answerPosition) {
            head = head + answerProgress.substring(answerPosition);
        }
        answerProgress = head;

        String imgName = "answer_" + answerPosition;
        int answerId = getResources().getIdentifier(imgName, "id", getPackageName());
        ((ImageView) findViewById(answerId)).setImageResource(R.drawable.empty);
        // The slot returns to empty state 1 with no source key.
        findViewById(answerId).setTag(answerPosition + ":1:0");

        //keybord_5
        String imgKeyName = "keybord_" + lastKey;
        int keyId = getResources().getIdentifier(imgKeyName, "id", getPackageName());

        // The key's image is redrawn from the keyboard string, and its tag goes back to available.
        String letter = Character.toString(keyboard.charAt(lastKey - 1));
        ((ImageView) findViewById(keyId)).setImageResource(getLetterResId(letter));
        findViewById(keyId).setTag(lastKey + ":0");

        gameHelper.playSound(2);
    }

    /**
     * Maps one Persian letter to its tile drawable; any other string, including the " " used for
     * unused tiles, gets the select drawable.
     */
    int getLetterResId(String letter) {

        if (letter.equals("ا")) {
            return R.drawable.c_aa;
        } else if (letter.equals("آ")) {
            return R.drawable.c_alef;
        } else if (letter.equals("ب")) {
            return R.drawable.c_be;
        } else if (letter.equals("پ")) {
            return R.drawable.c_pe;
        } else if (letter.equals("ت")) {
            return R.drawable.c_te;
        } else if (letter.equals("ث")) {
            return R.drawable.c_see;
        } else if (letter.equals("ج")) {
            return R.drawable.c_je;
        } else if (letter.equals("چ")) {
            return R.drawable.c_che;
        } else if (letter.equals("ح")) {
            return R.drawable.c_he;
        } else if (letter.equals("خ")) {
            return R.drawable.c_khe;
        } else if (letter.equals("د")) {
            return R.drawable.c_dal;
        } else if (letter.equals("ذ")) {
            return R.drawable.c_zal;
        } else if (letter.equals("ر")) {
            return R.drawable.c_re;
        } else if (letter.equals("ز")) {
            return R.drawable.c_ze;
        } else if (letter.equals("ژ")) {
            return R.drawable.c_zhe;
        } else if (letter.equals("س")) {
            return R.drawable.c_sin;
        } else if (letter.equals("ش")) {
            return R.drawable.c_shin;
        } else if (letter.equals("ص")) {
            return R.drawable.c_sad;
        } else if (letter.equals("ض")) {
            return R.drawable.c_zad;
        } else if (letter.equals("ط")) {
            return R.drawable.c_ta;
        } else if (letter.equals("ظ")) {
            return R.drawable.c_zaa;
        } else if (letter.equals("ع")) {
            return R.drawable.c_aein;
        } else if (letter.equals("غ")) {
            return R.drawable.c_ghein;
        } else if (letter.equals("ف")) {
            return R.drawable.c_fe;
        } else if (letter.equals("ق")) {
            return R.drawable.c_ghaf;
        } else if (letter.equals("ک")) {
            return R.drawable.c_kaf;
        } else if (letter.equals("گ")) {
            return R.drawable.c_gaf;
        } else if (letter.equals("ل")) {
            return R.drawable.c_lam;
        } else if (letter.equals("م")) {
            return R.drawable.c_mim;
        } else if (letter.equals("ن")) {
            return R.drawable.c_noon;
        } else if (letter.equals("و")) {
            return R.drawable.c_vav;
        } else if (letter.equals("ه")) {
            return R.drawable.c_ha;
        } else if (letter.equals("ی")) {
            return R.drawable.c_ye;
        } else if (letter.equals("ئ")) {
            return R.drawable.c_eo;
        }

        return R.drawable.select;
    }

    /**
     * Same lookup as getLetterResId, using the drawables with the "2" suffix and the same select
     * fallback.
     */
    int getLetterAltResId(String letter) {

        if (letter.equals("ا")) {
            return R.drawable.c_aa2;
        } else if (letter.equals("آ")) {
            return R.drawable.c_alef2;
        } else if (letter.equals("ب")) {
            return R.drawable.c_be2;
        } else if (letter.equals("پ")) {
            return R.drawable.c_pe2;
        } else if (letter.equals("ت")) {
            return R.drawable.c_te2;
        } else if (letter.equals("ث")) {
            return R.drawable.c_see2;
        } else if (letter.equals("ج")) {
            return R.drawable.c_je2;
        } else if (letter.equals("چ")) {
            return R.drawable.c_che2;
        } else if (letter.equals("ح")) {
            return R.drawable.c_he2;
        } else if (letter.equals("خ")) {
            return R.drawable.c_khe2;
        } else if (letter.equals("د")) {
            return R.drawable.c_dal2;
        } else if (letter.equals("ذ")) {
            return R.drawable.c_zal2;
        } else if (letter.equals("ر")) {
            return R.drawable.c_re2;
        } else if (letter.equals("ز")) {
            return R.drawable.c_ze2;
        } else if (letter.equals("ژ")) {
            return R.drawable.c_zhe2;
        } else if (letter.equals("س")) {
            return R.drawable.c_sin2;
        } else if (letter.equals("ش")) {
            return R.drawable.c_shin2;
        } else if (letter.equals("ص")) {
            return R.drawable.c_sad2;
        } else if (letter.equals("ض")) {
            return R.drawable.c_zad2;
        } else if (letter.equals("ط")) {
            return R.drawable.c_ta2;
        } else if (letter.equals("ظ")) {
            return R.drawable.c_zaa2;
        } else if (letter.equals("ع")) {
            return R.drawable.c_aein2;
        } else if (letter.equals("غ")) {
            return R.drawable.c_ghein2;
        } else if (letter.equals("ف")) {
            return R.drawable.c_fe2;
        } else if (letter.equals("ق")) {
            return R.drawable.c_ghaf2;
        } else if (letter.equals("ک")) {
            return R.drawable.c_kaf2;
        } else if (letter.equals("گ")) {
            return R.drawable.c_gaf2;
        } else if (letter.equals("ل")) {
            return R.drawable.c_lam2;
        } else if (letter.equals("م")) {
            return R.drawable.c_mim2;
        } else if (letter.equals("ن")) {
            return R.drawable.c_noon2;
        } else if (letter.equals("و")) {
            return R.drawable.c_vav2;
        } else if (letter.equals("ه")) {
            return R.drawable.c_ha2;
        } else if (letter.equals("ی")) {
            return R.drawable.c_ye2;
        } else if (letter.equals("ئ")) {
            return R.drawable.c_eo2;
        }

        return R.drawable.select;
    }

    /**
     * Returns 1 and deducts the cost when the balance covers it; an exact match leaves 0 coins.
     * Otherwise it returns 0 with the balance untouched: 50 coins against a cost of 70 plays the
     * given sound and shakes the buy button ±4 degrees over 9 passes of 45 ms, about 405 ms in
     * all.
     */
    int spendCoins(int coins, int sound, boolean showToast) {

        int minusCoin = gameHelper.getCoins() - coins;
        if (minusCoin < 0) {
            gameHelper.playSound(sound);

            // The buy-coin toast slides in only when the caller asks for it; 10 is passed on as
            // its show time.
            if (showToast) animateToastIn(10);

            RotateAnimation rotateAnimation = new RotateAnimation(4, -4, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(45);
            rotateAnimation.setRepeatCount(8);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setFillAfter(false);
            findViewById(R.id.btn_buy_sekke).startAnimation(rotateAnimation);

            return 0;
        }

        gameHelper.setCoins("" + minusCoin);
        updateCoinDisplay(1);

        return 1;
    }

    // slots hidden by the answer mask count as filled
    public String markHiddenSlotsFilled() {
        // Sets the progress bit of every slot whose mask is "0"; running it again changes nothing.
        // With a mask of "111" followed by "0"s and all-zero progress, the result is "000"
        // followed by "1"s. This is how the progress reaches all ones once the visible slots are
        // full.
        for (int i = 1; i <= 20; i++) {
            String mask = Character.toString(answerMask.charAt(i - 1));
            if (mask.equals("0")) {
                String head = answerProgress.substring(0, i - 1) + "1";
                if (i < 20) {
                    answerProgress = head + answerProgress.substring(i);
                } else {
                    answerProgress = head;
                }
            }
        }

        return answerProgress;
    }

    /**
     * Clearing first cancels any slide still running; the show time is handed to the listener that
     * runs after the slide-in.
     */
    void animateToastIn(double showTime) {

        toastBuyCoin.clearAnimation();
        Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_bottom_in);
        slideIn.setStartOffset(20);
        toastBuyCoin.startAnimation(slideIn);

        slideIn.setAnimationListener(new GameToastShowAnimationListener(this, showTime));
    }

    /**
     * Adds without any bounds check, so a negative value would lower the balance unchecked;
     * spendCoins is the checked way to charge. The balance is stored as a string.
     */
    void addCoins(int coin) {

        int newCoins = gameHelper.getCoins() + coin;
        gameHelper.setCoins("" + newCoins);

        updateCoinDisplay(1);
    }

    /**
     * Scales the win page in from its center over 400 ms and starts looping animations on the
     * answer and the buttons. The level argument goes to the next-level listener; the read-more
     * button stays hidden until the scale listener handles it.
     */
    void showWinPage(int level, int fromGame) {

        final ImageView readExtraBtn = (ImageView) findViewById(R.id.read_more);
        readExtraBtn.setVisibility(View.GONE);

        final FrameLayout winPage = (FrameLayout) findViewById(R.id.win_page);
        winPage.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(0);
        scaleAnimation.setFillAfter(true);
        winPage.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new GameReadMoreShowListener(this, readExtraBtn));

        TextView finalAnswer = (TextView) findViewById(R.id.final_answer);
        finalAnswer.setTypeface(farnazFont);
        finalAnswer.setText(" " + answerText + " ");

        // Pulses between 95% and 105% size, one second per pass, for 100 reverses.
        ScaleAnimation finalAnswerAnimation = new ScaleAnimation(0.95f, 1.05f, 0.95f, 1.05f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        finalAnswerAnimation.setDuration(1000);
        finalAnswerAnimation.setRepeatCount(100);
        finalAnswerAnimation.setRepeatMode(Animation.REVERSE);
        finalAnswerAnimation.setFillAfter(true);
        finalAnswer.startAnimation(finalAnswerAnimation);

        finalAnswer.setOnClickListener(new FinalAnswerClickListener(this));

        final ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        // Rocks the back button from 0 to -10 degrees around its bottom-center point.
        RotateAnimation animBtnBack = new RotateAnimation(0, -10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
        animBtnBack.setDuration(500);
        animBtnBack.setRepeatCount(200);
        animBtnBack.setRepeatMode(Animation.REVERSE);
        animBtnBack.setFillAfter(true);
        buttonBack.startAnimation(animBtnBack);

        buttonBack.setOnClickListener(new GameBackClickListener(this, buttonBack));

        final ImageView nextLevelBtn = (ImageView) findViewById(R.id.button_next_level);
        TranslateAnimation anim = new TranslateAnimation(0, 10, 0, 0);
        anim.setDuration(500);
        anim.setRepeatCount(200);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        nextLevelBtn.startAnimation(anim);

        nextLevelBtn.setOnClickListener(new GameNextLevelClickListener(this, nextLevelBtn, level));
    }

    /**
     * finish() always runs. A new screen starts only when startNextScreen is true, and back
     * navigation passes false.
     */
    void goToNextLevel(boolean startNextScreen) {
        // The unlocked session count is read from preferences using an encoded key and an encoded
        // default of "1"; anything unparsable counts as 1.
        if (startNextScreen) {
            int sessionNumber;

            try {
                sessionNumber = Integer.parseInt(UpdateChecker.decrypt(preferences.getString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt("1"))));
            } catch (NumberFormatException ne) {
                sessionNumber = 1;
                ne.printStackTrace();
            }

            Log.d("AAA", "next_level=" + nextLevel);

            Intent nextIntent;
            // Levels come in blocks of 96, and block n needs at least n sessions unlocked. With
            // nextLevel 150, session 1 leads to MainSessionsActivity and session 2 opens this
            // activity at level 150; anything above 384 also goes to MainSessionsActivity.
            if (nextLevel <= 0) {
                // all levels finished
                nextIntent = new Intent(getApplicationContext(), WinActivity.class);
            }
            else if (nextLevel <= 96 && sessionNumber >= 1) {

                nextIntent = new Intent(getApplicationContext(), GameActivity.class);
                nextIntent.putExtra("level_id", nextLevel);

            } else if (nextLevel >= 97 && nextLevel <= 192 && sessionNumber >= 2) {

                nextIntent = new Intent(getApplicationContext(), GameActivity.class);
                nextIntent.putExtra("level_id", nextLevel);

            } else if (nextLevel >= 193 && nextLevel <= 288 && sessionNumber >= 3) {

                nextIntent = new Intent(getApplicationContext(), GameActivity.class);
                nextIntent.putExtra("level_id", nextLevel);

            } else if (nextLevel >= 289 && nextLevel <= 384 && sessionNumber >= 4) {

                nextIntent = new Intent(getApplicationContext(), GameActivity.class);
                nextIntent.putExtra("level_id", nextLevel);

            } else {

                nextIntent = new Intent(getApplicationContext(), MainSessionsActivity.class);

            }

            startActivity(nextIntent);
            // The slide transition must be set right after startActivity to apply to this switch.
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        finish();
    }

    /**
     * Returns without animation when the label already shows the stored balance. Action 1 pops the
     * label to 130% and back over two 200 ms passes before the new number is written.
     */
    void updateCoinDisplay(int action) {

        int shownCoins = Integer.parseInt(coinText.getText().toString().trim());
        int coin = gameHelper.getCoins();

        if (shownCoins == coin) return;

        if (action == 1) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setFillAfter(true);
            coinText.startAnimation(scaleAnimation);
        }

        coinText.setText("" + coin);
    }

    /**
     * A ratio outside [-0.3, 2] is replaced in place by ±0.1. The award is 45 + (int)(ratio * 45),
     * and the cast truncates toward zero: 0 gives 45, 0.5 gives 67, -0.2 gives 36, and 3 becomes
     * 0.1 and gives 49.
     */
    int getAwardCoins() {

        if (ratio > 2) ratio = 0.1;
        if (ratio < -0.3) ratio = -0.1;

        return ((int) (ratio * 45) + 45);
    }

    /**
     * A help ratio outside [-0.9, 1] is replaced in place by ±0.1, and the cost is 70 +
     * (int)(helpRatio * 70). For example, 0 gives 70, 1 gives 140, -0.9 gives 7, and 1.5 becomes
     * 0.1 and gives 77.
     */
    int getHelpCost() {

        if (helpRatio > 1) helpRatio = 0.1;
        if (helpRatio < -0.9) helpRatio = -0.1;

        return ((int) (helpRatio * 70) + 70);
    }

    /**
     * Clears any running toast animation and slides the toast out; the listener handles what comes
     * after.
     */
    void hideToast() {
        Animation slideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans_bottom_out);
        toastBuyCoin.clearAnimation();
        toastBuyCoin.startAnimation(slideOut);

        slideOut.setAnimationListener(new ToastHideListener(this));
    }

    /**
     * Does nothing more than play sound 2 until all 20 progress bits are set. It then reads the
     * third tag token of each visible slot and looks up that key's letter. For example, slot tags
     * "1:0:5", "2:0:2" and "3:0:9" yield keyboard letters 5, 2 and 9, which must equal
     * answerNormalized.
     */
    void checkAnswer() {

        if (answerProgress.equals("11111111111111111111")) {

            // check the values
            String result = "";
            for (int i = 1; i <= 20; i++) {

                String mask = Character.toString(answerMask.charAt(i - 1));
                if (mask.equals("1")) {
                    String imgName = "answer_" + i;
                    int id = getResources().getIdentifier(imgName, "id", getPackageName());

                    String tag = findViewById(id).getTag().toString();

                    String[] split = tag.split("[:]");
                    int keyNumber = Integer.parseInt(split[2]);
                    String letter = Character.toString(keyboard.charAt(keyNumber - 1));

                    result += letter;
                }
            }

            // Only the current level advances the stored level; solved levels (state 0) earn no
            // coins, while current and ahead levels do. On the last level, afterWinLevel stays 0
            // and a toast is shown instead.
            if (answerNormalized.equals(result)) {
                // win page
                int afterWinLevel = 0;
                int maxLevel = questionDb.getMaxLevel();
                int nextId = levelId + 1;

                if (levelState == 2) {
                    gameHelper.setLevel("" + nextId);
                }

                if (levelState != 0) addCoins(getAwardCoins());
                if (maxLevel > levelId) {
                    afterWinLevel = nextId;
                } else {
                    gameHelper.showCustomToast("هورررا. شما همه رو حل کردید", Toast.LENGTH_SHORT);
                }

                showWinPage(afterWinLevel, 1);
                gameHelper.playSound(4);

            } else {
                // wrong answer
                gameHelper.playSound(6);

                // On a wrong answer the letters stay in their slots, so the player can take some
                // back through answerClick.
                gameHelper.showCustomToast("پاسخ اشتباه", Toast.LENGTH_SHORT);
            }
        } else {
            gameHelper.playSound(2);
        }
    }

    void finishLevel() {
        // level completed
        int nextLevel = 0;
        // Completes the level the same way a correct answer does, but adds no coins, plays sound 5
        // and passes 0 as the second argument to showWinPage. The next level it finds goes only to
        // showWinPage.
        int maxLevel = questionDb.getMaxLevel();
        int nextId = levelId + 1;

        if (levelState == 2) gameHelper.setLevel("" + nextId);

        if (maxLevel > levelId) {
            nextLevel = nextId;
        } else {
            gameHelper.showCustomToast("هورررا. شما همه رو حل کردید", Toast.LENGTH_SHORT);
        }

        showWinPage(nextLevel, 0);
        gameHelper.playSound(5);
    }

    /**
     * Fills the help panel from helpType and the help fields, and wires the rotate buttons that
     * flip between the question and help panels. The help panel always starts hidden.
     */
    public void setupQuestionHelp() {

        final TextView tvHelpText = (TextView) findViewById(R.id.question_help_text);
        tvHelpText.setTypeface(boldFont);
        tvHelpText.setMovementMethod(new ScrollingMovementMethod());
        tvHelpText.setText(questionHelp);

        // An image help hides the help text and uses the named drawable; a text help overwrites
        // the text just set with a space-padded copy.
        if (helpType == 2) {  // image

            tvHelpText.setVisibility(View.GONE);
            if (questionHelpPicName != null && questionHelpPicName.length() > 1) {
                try {

                    int imageResource = getResources().getIdentifier(questionHelpPicName, "drawable", getPackageName());
                    questionHelpPic.setImageResource(imageResource);

                    questionHelpPic.setOnClickListener(new HelpImageClickListener(this, imageResource));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (helpType == 1) {  // text

            ((TextView) findViewById(R.id.question_help_text)).setText(" " + questionHelp + " ");
            ((ImageView) findViewById(R.id.question_help_pic)).setImageResource(R.drawable.quiz_bg);
        }

        final FrameLayout question = (FrameLayout) findViewById(R.id.question_frame);
        final FrameLayout help = (FrameLayout) findViewById(R.id.question_help_frame);

        final ImageView btnMoreInfo = (ImageView) findViewById(R.id.btn_more_info);
        final ImageView btnQuestion = (ImageView) findViewById(R.id.btn_question_rotate);
        final ImageView btnHelp = (ImageView) findViewById(R.id.btn_help_rotate);

        // Only solved levels show the more-info and question-rotate buttons at start; otherwise
        // the question-rotate button is hidden and given weight 4.
        if (levelState == 0) {
            btnMoreInfo.setVisibility(View.VISIBLE);
            btnQuestion.setVisibility(View.VISIBLE);
        } else {
            btnQuestion.setVisibility(View.GONE);
            btnQuestion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4));
            btnMoreInfo.setVisibility(View.GONE);
        }

        help.setVisibility(View.GONE);
        question.setVisibility(View.VISIBLE);

        btnMoreInfo.setOnClickListener(new GameMoreInfoClickListener(this, btnMoreInfo));
        btnHelp.setOnClickListener(new GameHelpRotateClickListener(this, btnHelp, question, help));
        btnQuestion.setOnClickListener(new GameQuestionRotateClickListener(this, btnQuestion, question, help));
    }

    /**
     * Swaps which of the question and help frames is visible, and always reveals the
     * question-rotate button so the player can flip back.
     */
    public void toggleQuestionHelp() {
        FrameLayout questionView = (FrameLayout) findViewById(R.id.question_frame);
        FrameLayout questionHelpView = (FrameLayout) findViewById(R.id.question_help_frame);

        findViewById(R.id.btn_question_rotate).setVisibility(View.VISIBLE);

        if (questionView.getVisibility() == View.VISIBLE) {
            questionView.setVisibility(View.GONE);
            questionHelpView.setVisibility(View.VISIBLE);
        } else {
            questionView.setVisibility(View.VISIBLE);
            questionHelpView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and shows a full-screen, transparent-background dialog with the answer title and its
     * description. The window attributes are copied before show() and applied after it. The dialog
     * can be cancelled by touching outside it, and the already-shown dialog is returned.
     */
    public Dialog createMoreInfoDialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.more_info_popup);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(wmlp);

        TextView tvDescription = ((TextView) dialog.findViewById(R.id.tv_text));
        tvDescription.setTypeface(boldFont);
        tvDescription.setText("" + answerDesc);
        TextView tvTitle = ((TextView) dialog.findViewById(R.id.tv_title));
        tvTitle.setTypeface(boldFont);
        tvTitle.setText("پاسخ: " + answerText);

        final ImageView buttonBack = (ImageView) dialog.findViewById(R.id.button_back);
        buttonBack.setOnClickListener(new GameMoreInfoBackClickListener(this, dialog));

        final ImageView buttonShare = (ImageView) dialog.findViewById(R.id.button_share);
        buttonShare.setOnClickListener(new ShareClickListener(this));

        dialog.setOnCancelListener(new GameMoreInfoCancelListener(this));
        dialog.setOnDismissListener(new GameMoreInfoDismissListener(this));

        return dialog;
    }

}
