/*
 * Drives the level-selection screen: a toolbar with the coin balance and rank, and a panel for
 * each level showing either a progress ring with answered and remaining counts or a lock panel
 * with a coin price. refreshLevels derives every panel from two stored values, the global answered
 * count from AppHelper.getLevel and the highest unlocked level read from PrefDatabase, and splits
 * the count into blocks of 96 questions per level. Coin and diamond changes are written through
 * AppHelper and then shown by updateCoinDisplay, which compares the stored balance with the number
 * on screen and pulses the counter when they differ. showUnlockDialog sets the cost fields, and
 * the helper listener classes call back into these package-private methods.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.bririlix.view.AutoResizeTextView;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainSessionsActivity extends Activity {
    AdManager adManager;
    Typeface typeface;
    PrefDatabase settingsStore;
    AppHelper uiHelper;
    TextView totalCoinText, rankText;
    /**
     * Starts at -1 so that the first updateRankDisplay call sees a difference for any rank other
     * than -1 and sets the text; after that it holds the rank last written to rankText.
     */
    int lastRank = -1;
    /**
     * These keep their values from one showUnlockDialog call to the next, because that method
     * assigns them only for levels 1 to 5.
     */
    int levelCost = 0, diamondCost = 0;
    /**
     * Highest unlocked level as last read by refreshLevels; it stays 1 when the stored value can't
     * be parsed.
     */
    int unlockedLevel = 1;

    /**
     * Rebuilds the level panels from the stored unlock number and the global answered count. For
     * each of levels 1 to 4 it subtracts 96 from the running count, clamps the result at zero and
     * shows the remainder out of 96. A level shows its progress only when the total reaches 96
     * times (level - 1) and the unlock number is at least that level; otherwise it shows the lock
     * panel. It runs from onCreate and from every onResume, and it only sets views and listeners,
     * so repeat calls with the same stored values give the same screen.
     */
    void refreshLevels() {

        // The value is reset before parsing so that a failed parse falls back to 1 and not to the
        // previous call's value.
        unlockedLevel = 1;
        try {
            // The key and the default both pass through UpdateChecker.encrypt, and the stored
            // value through decrypt. If the result is null or not numeric, parseInt throws
            // NumberFormatException, which is caught below and leaves unlockedLevel at 1.
            String unlockedStr = UpdateChecker.decrypt(settingsStore.getString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt("1")));
            unlockedLevel = Integer.parseInt(unlockedStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // One less than AppHelper.getLevel is used as the count answered across all levels; a
        // stored value of 0 or less clamps to 0.
        int answeredInLevel = uiHelper.getLevel() - 1;
        if (answeredInLevel < 0) answeredInLevel = 0;
        // answered questions over all levels; later levels unlock against this total
        int totalAnswered = answeredInLevel;

        LinearLayout llCountLockLevel1 = findViewById(R.id.ll_CountLockLevel1);
        LinearLayout llAnswerLevel1 = findViewById(R.id.ll_AnswerLevel1);
        LinearLayout llNoAnswerLevel1 = findViewById(R.id.ll_NoAnswerLevel1);
        LinearLayout llInfoLevel1 = findViewById(R.id.ll_InfoLevel1);
        TextView tvInfoLevel1 = findViewById(R.id.tv_InfoLevel1);
        TextView tvTitleLevel1 = findViewById(R.id.tv_TitleLevel1);
        AutoResizeTextView tvNoAnswerLevel1 = findViewById(R.id.tv_NoAnswerLevel1);
        AutoResizeTextView tvAnswerLevel1 = findViewById(R.id.tv_AnswerLevel1);
        TextView tvCountLockLevel1 = findViewById(R.id.tv_CountLockLevel1);
        LinearLayout levelButton1 = findViewById(R.id.level1);
        FrameLayout progressFrame1 = findViewById(R.id.frameProgressbarLevel1);
        TextView cirProgTxtLevel1 = findViewById(R.id.ProgressPercentLevel1);
        ImageView imgLockLevel1 = findViewById(R.id.imgLockLevel1);
        ProgressBar circularProgressbar1 = findViewById(R.id.circularProgressbarLevel1);

        tvInfoLevel1.setText(getString(R.string.level_is_open));

        int percent = 0;
        // Each level holds 96 questions. At 96 or more, the all-answered strings are shown and the
        // ring is pinned at 100, so a count that runs past this level can't push the percentage
        // above 100.
        if (answeredInLevel >= 96) {
            tvAnswerLevel1.setText(getString(R.string.you_answered_them_all));
            tvNoAnswerLevel1.setText(getString(R.string.nothing_is_left));
            percent = 100;
        } else {
            // Float division then truncation: 48 answered gives 50%, and 10 answered gives 1000 /
            // 96 = 10.41, shown as 10%.
            percent = (int) (answeredInLevel * 100 / 96f);
            // The singular string is used only for exactly one; zero still uses the formatted
            // "answered" text.
            if (answeredInLevel == 1) {
                tvAnswerLevel1.setText(getString(R.string.you_answered_one));
            } else {
                tvAnswerLevel1.setText(String.format(getString(R.string.answered), answeredInLevel + ""));
            }
            tvNoAnswerLevel1.setText(String.format(getString(R.string.question_remains), (96 - answeredInLevel) + " "));
        }
        // This unrounded value feeds only the debug log; the ring and the label use the truncated
        // percent.
        float percentLevel1 = answeredInLevel * 100 / 96f;
        Log.d("AAA", "percentLevel1=" + percentLevel1);
        circularProgressbar1.setProgress(percent);
        cirProgTxtLevel1.setText(percent + "%");


        // answeredInLevel was clamped to at least 0 above, so level 1 always takes the open branch.
        if (answeredInLevel >= 0) {
            llCountLockLevel1.setVisibility(View.GONE);
            llAnswerLevel1.setVisibility(View.VISIBLE);
            llNoAnswerLevel1.setVisibility(View.VISIBLE);
            llInfoLevel1.setVisibility(View.GONE);
            progressFrame1.setVisibility(View.VISIBLE);
            imgLockLevel1.setVisibility(View.GONE);
        } else {
            llCountLockLevel1.setVisibility(View.VISIBLE);
            llAnswerLevel1.setVisibility(View.GONE);
            llNoAnswerLevel1.setVisibility(View.GONE);
            llInfoLevel1.setVisibility(View.VISIBLE);
            progressFrame1.setVisibility(View.GONE);
            imgLockLevel1.setVisibility(View.VISIBLE);
        }

        // Level 1's listener opens the session list directly, with no lock or coin check.
        levelButton1.setOnClickListener(new OpenSessionsListClickListener(this));

        // Level 2
        LinearLayout llCountLockLevel2 = findViewById(R.id.ll_CountLockLevel2);
        LinearLayout llAnswerLevel2 = findViewById(R.id.ll_AnswerLevel2);
        LinearLayout llNoAnswerLevel2 = findViewById(R.id.ll_NoAnswerLevel2);
        LinearLayout llInfoLevel2 = findViewById(R.id.ll_InfoLevel2);
        TextView tvInfoLevel2 = findViewById(R.id.tv_InfoLevel2);
        TextView tvTitleLevel2 = findViewById(R.id.tv_TitleLevel2);
        AutoResizeTextView tvNoAnswerLevel2 = findViewById(R.id.tv_NoAnswerLevel2);
        AutoResizeTextView tvAnswerLevel2 = findViewById(R.id.tv_AnswerLevel2);
        TextView tvCountLockLevel2 = findViewById(R.id.tv_CountLockLevel2);
        LinearLayout levelButton2 = findViewById(R.id.level2);
        FrameLayout progressFrame2 = findViewById(R.id.frameProgressbarLevel2);
        TextView cirProgTxtLevel2 = findViewById(R.id.ProgressPercentLevel2);
        ImageView imgLockLevel2 = findViewById(R.id.imgLockLevel2);
        ProgressBar circularProgressbar2 = findViewById(R.id.circularProgressbarLevel2);

        // The lock text's price of 300 matches the levelCost that showUnlockDialog sets for level
        // 2.
        tvInfoLevel2.setText(String.format(getString(R.string.spend_coin_to_unlock), 300 + ""));

        // Carries over what level 1 did not use. With 150 answered in all, level 1 shows 100% and
        // level 2 gets 150 - 96 = 54, or (int) 56.25 = 56%. Totals below 96 clamp to 0.
        answeredInLevel = answeredInLevel - 96;
        if (answeredInLevel < 0) answeredInLevel = 0;

        if (answeredInLevel >= 96) {
            tvAnswerLevel2.setText(getString(R.string.you_answered_them_all));
            tvNoAnswerLevel2.setText(getString(R.string.nothing_is_left));
            percent = 100;
        } else {
            percent = (int) (answeredInLevel * 100 / 96f);
            if (answeredInLevel == 1) {
                tvAnswerLevel2.setText(getString(R.string.you_answered_one));
            } else {
                tvAnswerLevel2.setText(String.format(getString(R.string.answered), answeredInLevel + ""));
            }
            tvNoAnswerLevel2.setText(String.format(getString(R.string.question_remains), (96 - answeredInLevel) + " "));
        }
        float percentLevel2 = answeredInLevel * 100 / 96f;
        Log.d("AAA", "percentLevel2=" + percentLevel2);
        circularProgressbar2.setProgress(percent);
        cirProgTxtLevel2.setText(percent + "%");

        // Opening needs both all 96 of level 1 answered and a stored unlock number of at least 2.
        // Reaching 96 answers while the stored number is still 1 keeps the lock panel.
        if (totalAnswered >= 96 && unlockedLevel >= 2) {
            llCountLockLevel2.setVisibility(View.GONE);
            llAnswerLevel2.setVisibility(View.VISIBLE);
            llNoAnswerLevel2.setVisibility(View.VISIBLE);
            llInfoLevel2.setVisibility(View.GONE);
            progressFrame2.setVisibility(View.VISIBLE);
            imgLockLevel2.setVisibility(View.GONE);
        } else {
            llCountLockLevel2.setVisibility(View.VISIBLE);
            llAnswerLevel2.setVisibility(View.GONE);
            llNoAnswerLevel2.setVisibility(View.GONE);
            llInfoLevel2.setVisibility(View.VISIBLE);
            progressFrame2.setVisibility(View.GONE);
            imgLockLevel2.setVisibility(View.VISIBLE);
        }
        // The listener is attached in both the locked and the open state; the visibility changes
        // above do not disable clicks.
        levelButton2.setOnClickListener(new Level2ClickListener(this));

        // Level 3
        LinearLayout llCountLockLevel3 = findViewById(R.id.ll_CountLockLevel3);
        LinearLayout llAnswerLevel3 = findViewById(R.id.ll_AnswerLevel3);
        LinearLayout llNoAnswerLevel3 = findViewById(R.id.ll_NoAnswerLevel3);
        LinearLayout llInfoLevel3 = findViewById(R.id.ll_InfoLevel3);
        TextView tvInfoLevel3 = findViewById(R.id.tv_InfoLevel3);
        TextView tvTitleLevel3 = findViewById(R.id.tv_TitleLevel3);
        AutoResizeTextView tvNoAnswerLevel3 = findViewById(R.id.tv_NoAnswerLevel3);
        AutoResizeTextView tvAnswerLevel3 = findViewById(R.id.tv_AnswerLevel3);
        TextView tvCountLockLevel3 = findViewById(R.id.tv_CountLockLevel3);
        LinearLayout levelButton3 = findViewById(R.id.level3);
        FrameLayout progressFrame3 = findViewById(R.id.frameProgressbarLevel3);
        TextView cirProgTxtLevel3 = findViewById(R.id.ProgressPercentLevel3);
        ImageView imgLockLevel3 = findViewById(R.id.imgLockLevel3);
        ProgressBar circularProgressbar3 = findViewById(R.id.circularProgressbarLevel3);

        // The price of 500 matches showUnlockDialog's levelCost for level 3.
        tvInfoLevel3.setText(String.format(getString(R.string.spend_coin_to_unlock), 500 + ""));

        // Subtracts another 96. With 200 in all, level 2 had 104 (shown as all answered) and level
        // 3 gets 8, or (int) 8.33 = 8%.
        answeredInLevel = answeredInLevel - 96;
        if (answeredInLevel < 0) answeredInLevel = 0;

        if (answeredInLevel >= 96) {
            tvAnswerLevel3.setText(getString(R.string.you_answered_them_all));
            tvNoAnswerLevel3.setText(getString(R.string.nothing_is_left));
            percent = 100;
        } else {
            percent = (int) (answeredInLevel * 100 / 96f);
            if (answeredInLevel == 1) {
                tvAnswerLevel3.setText(getString(R.string.you_answered_one));
            } else {
                tvAnswerLevel3.setText(String.format(getString(R.string.answered), answeredInLevel + ""));
            }
            tvNoAnswerLevel3.setText(String.format(getString(R.string.question_remains), (96 - answeredInLevel) + " "));
        }
        float percentLevel3 = answeredInLevel * 100 / 96f;
        Log.d("AAA", "percentLevel3=" + percentLevel3);
        circularProgressbar3.setProgress(percent);
        cirProgTxtLevel3.setText(percent + "%");

        // The thresholds grow by 96 per level, 192 here and 288 for level 4, and each also needs
        // the matching unlock number.
        if (totalAnswered >= 192 && unlockedLevel >= 3) {
            llCountLockLevel3.setVisibility(View.GONE);
            llAnswerLevel3.setVisibility(View.VISIBLE);
            llNoAnswerLevel3.setVisibility(View.VISIBLE);
            llInfoLevel3.setVisibility(View.GONE);
            progressFrame3.setVisibility(View.VISIBLE);
            imgLockLevel3.setVisibility(View.GONE);
        } else {
            llCountLockLevel3.setVisibility(View.VISIBLE);
            llAnswerLevel3.setVisibility(View.GONE);
            llNoAnswerLevel3.setVisibility(View.GONE);
            llInfoLevel3.setVisibility(View.VISIBLE);
            progressFrame3.setVisibility(View.GONE);
            imgLockLevel3.setVisibility(View.VISIBLE);
        }
        levelButton3.setOnClickListener(new Level3ClickListener(this));

        // Level 4
        LinearLayout llCountLockLevel4 = findViewById(R.id.ll_CountLockLevel4);
        LinearLayout llAnswerLevel4 = findViewById(R.id.ll_AnswerLevel4);
        LinearLayout llNoAnswerLevel4 = findViewById(R.id.ll_NoAnswerLevel4);
        LinearLayout llInfoLevel4 = findViewById(R.id.ll_InfoLevel4);
        TextView tvInfoLevel4 = findViewById(R.id.tv_InfoLevel4);
        TextView tvTitleLevel4 = findViewById(R.id.tv_TitleLevel4);
        AutoResizeTextView tvNoAnswerLevel4 = findViewById(R.id.tv_NoAnswerLevel4);
        AutoResizeTextView tvAnswerLevel4 = findViewById(R.id.tv_AnswerLevel4);
        TextView tvCountLockLevel4 = findViewById(R.id.tv_CountLockLevel4);
        LinearLayout levelButton4 = findViewById(R.id.level4);
        FrameLayout progressFrame4 = findViewById(R.id.frameProgressbarLevel4);
        TextView cirProgTxtLevel4 = findViewById(R.id.ProgressPercentLevel4);
        ImageView imgLockLevel4 = findViewById(R.id.imgLockLevel4);
        ProgressBar circularProgressbar4 = findViewById(R.id.circularProgressbarLevel4);

        // The price of 1000 matches showUnlockDialog's levelCost for level 4.
        tvInfoLevel4.setText(String.format(getString(R.string.spend_coin_to_unlock), 1000 + ""));

        // The same carry-over. Level 4 reaches the all-answered state once the total is 384 or
        // more.
        answeredInLevel = answeredInLevel - 96;
        if (answeredInLevel < 0) answeredInLevel = 0;

        if (answeredInLevel >= 96) {
            tvAnswerLevel4.setText(getString(R.string.you_answered_them_all));
            tvNoAnswerLevel4.setText(getString(R.string.nothing_is_left));
            percent = 100;
        } else {
            percent = (int) (answeredInLevel * 100 / 96f);
            if (answeredInLevel == 1) {
                tvAnswerLevel4.setText(getString(R.string.you_answered_one));
            } else {
                tvAnswerLevel4.setText(String.format(getString(R.string.answered), answeredInLevel + ""));
            }
            tvNoAnswerLevel4.setText(String.format(getString(R.string.question_remains), (96 - answeredInLevel) + " "));
        }
        float percentLevel4 = answeredInLevel * 100 / 96f;
        Log.d("AAA", "percentLevel4=" + percentLevel4);
        circularProgressbar4.setProgress(percent);
        cirProgTxtLevel4.setText(percent + "%");

        if (totalAnswered >= 288 && unlockedLevel >= 4) {
            llCountLockLevel4.setVisibility(View.GONE);
            llAnswerLevel4.setVisibility(View.VISIBLE);
            llNoAnswerLevel4.setVisibility(View.VISIBLE);
            llInfoLevel4.setVisibility(View.GONE);
            progressFrame4.setVisibility(View.VISIBLE);
            imgLockLevel4.setVisibility(View.GONE);
        } else {
            llCountLockLevel4.setVisibility(View.VISIBLE);
            llAnswerLevel4.setVisibility(View.GONE);
            llNoAnswerLevel4.setVisibility(View.GONE);
            llInfoLevel4.setVisibility(View.VISIBLE);
            progressFrame4.setVisibility(View.GONE);
            imgLockLevel4.setVisibility(View.VISIBLE);
        }
        levelButton4.setOnClickListener(new Level4ClickListener(this));

        // Level 5
        LinearLayout llCountLockLevel5 = findViewById(R.id.ll_CountLockLevel5);
        LinearLayout llAnswerLevel5 = findViewById(R.id.ll_AnswerLevel5);
        LinearLayout llNoAnswerLevel5 = findViewById(R.id.ll_NoAnswerLevel5);
        LinearLayout llInfoLevel5 = findViewById(R.id.ll_InfoLevel5);
        TextView tvInfoLevel5 = findViewById(R.id.tv_InfoLevel5);
        TextView tvTitleLevel5 = findViewById(R.id.tv_TitleLevel5);
        AutoResizeTextView tvNoAnswerLevel5 = findViewById(R.id.tv_NoAnswerLevel5);
        AutoResizeTextView tvAnswerLevel5 = findViewById(R.id.tv_AnswerLevel5);
        TextView tvCountLockLevel5 = findViewById(R.id.tv_CountLockLevel5);
        LinearLayout levelButton5 = findViewById(R.id.level5);
        FrameLayout progressFrame5 = findViewById(R.id.frameProgressbarLevel5);
        TextView cirProgTxtLevel5 = findViewById(R.id.ProgressPercentLevel5);
        ImageView imgLockLevel5 = findViewById(R.id.imgLockLevel5);
        ProgressBar circularProgressbar5 = findViewById(R.id.circularProgressbarLevel5);

        // For level 5 only the click listener is attached; no progress, percentage or lock state
        // is computed for it here.
        levelButton5.setOnClickListener(new Level5ClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adManager = new AdManager(this, getApplicationContext());
        setContentView(R.layout.main_sessions);
        FlurryAgent.logEvent("Main Sessions Activity", true);
        // uiHelper and settingsStore must exist before addCoins and refreshLevels at the end of
        // this method, because both read through them.
        uiHelper = new AppHelper(this, getApplicationContext());
        settingsStore = PrefDatabase.getInstance(getApplicationContext());
        // A Persian locale loads the bundled ballpoint font for the counters; otherwise the name
        // "DEFAULT" is passed to loadFont.
        String fontName = (LocaleHelper.isPersian(getApplicationContext())) ? "AMassirBallpoint.ttf" : "DEFAULT";
        typeface = AppHelper.loadFont(getApplicationContext(), fontName);

        FrameLayout btnRank = findViewById(R.id.btn_rank);
        LinearLayout btnFreeCoin = findViewById(R.id.btn_free_sekke);
        ImageView imgFreeCoin = findViewById(R.id.free_coin_img);
        FrameLayout btnBuyCoin = findViewById(R.id.btn_buy_sekke);
        ImageView imgBuyCoin = findViewById(R.id.buy_coin_img);
        LinearLayout mainToolbar = findViewById(R.id.main_toolbar);
        ImageView rankImg = findViewById(R.id.rank_img);
        rankText = findViewById(R.id.tv_rank);
        totalCoinText = findViewById(R.id.total_coin);

        // Image sizes scale with the first value from AppHelper.getScreenSize. For 1080 this gives
        // a square rank image of 1080 / 4.7 = 229, and coin images 291 wide (1080 / 3.7) with
        // heights 291 × 0.32024 = 93 and 291 × 0.331 = 96.
        int[] screenSize = AppHelper.getScreenSize(this);
        int w = (int) (screenSize[0] / 4.7f);
        int h = w;
        ViewGroup.LayoutParams params = rankImg.getLayoutParams();
        params.width = w;
        params.height = h;
        rankImg.setLayoutParams(params);

        w = (int) (screenSize[0] / 3.7d);
        params = imgFreeCoin.getLayoutParams();
        params.width = w;
        params.height = (int) (w * 0.32024d);
        imgFreeCoin.setLayoutParams(params);

        w = (int) (screenSize[0] / 3.7d);
        params = imgBuyCoin.getLayoutParams();
        params.width = w;
        params.height = (int) (w * 0.331d);
        imgBuyCoin.setLayoutParams(params);

        // The toolbar height follows the rank image size still held in h: 229 × 0.7 = 160 for the
        // same screen value.
        params = mainToolbar.getLayoutParams();
        params.height = (int) (h * 0.7f);
        mainToolbar.setLayoutParams(params);

        // h is reused as the rank text's top padding: 229 × 0.07 = 16.
        h = (int) (h * 0.07f);
        Log.d("AAA", "total_rank h=" + h);
        rankText.setTypeface(typeface);
        rankText.setPadding(0, h, 0, 0);
        totalCoinText.setTypeface(typeface);
        // Adding 0 writes back the unchanged balance and brings the counter text in line with it.
        // updateCoinDisplay parses the counter's current text, so the layout must give it a text
        // that parses as an integer.
        addCoins(0);

        btnRank.setOnClickListener(new SessionsRankClickListener(this, btnRank));
        btnBuyCoin.setOnClickListener(new SessionsBuyCoinClickListener(this, btnBuyCoin));
        btnFreeCoin.setOnClickListener(new SessionsFreeCoinClickListener(this, imgFreeCoin));
        // This runs again in onResume, which follows onCreate, so the panels are built twice on
        // first launch.
        refreshLevels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Adds the given coins to the stored balance and refreshes the counter with the pulse animation.
     */
    void addCoins(int coins) {
        // The sum is stored as is; only spendCoins and spendDiamonds clamp at 0.
        int totalCoin = uiHelper.getCoins();
        totalCoin = totalCoin + coins;
        uiHelper.setCoins("" + totalCoin);
        updateCoinDisplay(1);
    }

    /**
     * Subtracts and clamps at 0, so 200 coins minus 300 stores 0.
     */
    void spendCoins(int coins) {
        int totalCoin = uiHelper.getCoins();
        totalCoin = totalCoin - coins;
        if (totalCoin < 0) totalCoin = 0;
        uiHelper.setCoins("" + totalCoin);
        updateCoinDisplay(1);
    }

    /**
     * Applies the same clamp to diamonds but refreshes only the coin counter. That counter returns
     * early when the coin balance is unchanged, so a diamond-only spend shows no change on this
     * screen.
     */
    void spendDiamonds(int diamonds) {
        int totalDiamonds = uiHelper.getDiamonds();
        totalDiamonds = totalDiamonds - diamonds;
        if (totalDiamonds < 0) totalDiamonds = 0;
        uiHelper.setDiamonds("" + totalDiamonds);
        updateCoinDisplay(1);
    }

    /**
     * Compares the number currently shown, read from the label and not from a cached field, with
     * the stored balance; equal values return before any animation. An animated value of 1 pulses
     * the label, and any other value updates it silently, as onResume does with 0. The label text
     * must parse as an integer, or parseInt throws.
     */
    void updateCoinDisplay(int animated) {
        int shown = Integer.parseInt(totalCoinText.getText().toString().trim());
        int coins = uiHelper.getCoins();

        if (shown == coins) return;
        if (animated == 1) {
            // Scales the label to 130% around its centre over 200 ms, and the single reversed
            // repeat brings it back, about 400 ms in all; fillAfter keeps the final scale of 1.0.
            ScaleAnimation scaleAnim = new ScaleAnimation(1, 1.3f, 1, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setRepeatCount(1);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setFillAfter(true);
            totalCoinText.startAnimation(scaleAnim);
        }

        totalCoinText.setText(coins + "");
    }

    /**
     * Detects changes against lastRank rather than the label text; the animated flag works as in
     * updateCoinDisplay. A rank of 0 is shown as a dash.
     */
    void updateRankDisplay(int animated) {
        int rank = uiHelper.getRank();
        if (this.lastRank == rank) return;
        lastRank = rank;
        if (animated == 1) {
            ScaleAnimation scaleAnim = new ScaleAnimation(1, 1.3f, 1, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setRepeatCount(1);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setFillAfter(true);
            rankText.startAnimation(scaleAnim);
        }
        if (rank == 0)
            rankText.setText("-");
        else
            rankText.setText(rank + "");
    }

    /**
     * Shows the unlock popup for level; the cost fields it sets are left for the unlock button's
     * listener to read.
     */
    public void showUnlockDialog(final int level) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.unlock_sessions_popup);
        // The transparent window background leaves only the popup layout's own drawing visible.
        // The dialog closes on back and on a touch outside it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // show() runs before the lookups; the content view is already set, so findViewById on the
        // dialog finds the popup's views.
        dialog.show();

        TextView tvMessage = dialog.findViewById(R.id.tv_main_text);
        String message;
        // Level 1 is free; a level outside 1 to 5 keeps whatever costs the previous call set.
        if (level == 1) {
            levelCost = 0;
            diamondCost = 0;
        } else {
            // Coin prices are 300, 500, 1000 and 2000 for levels 2 to 5, and diamondCost is set to
            // 0 in every branch.
            if (level == 2) {
                levelCost = 300;
                diamondCost = 0;

            } else if (level == 3) {
                levelCost = 500;
                diamondCost = 0;
            } else if (level == 4) {
                levelCost = 1000;
                diamondCost = 0;
            } else if (level == 5) {
                levelCost = 2000;
                diamondCost = 0;
            }
        }

        // Picks the open text when both costs are 0, as for level 1; the coin-only text when only
        // coins are due, so level 3 reads spend 500; and the coin-and-diamond text otherwise.
        if (diamondCost <= 0 && levelCost <= 0)
            message = getString(R.string.level_is_open);
        else if (diamondCost <= 0)
            message = String.format(getString(R.string.spend_coin_to_unlock), "" + levelCost);
        else
            message = String.format(getString(R.string.spend_coin_and_diamond_to_unlock), "" + levelCost, "" + diamondCost);

        tvMessage.setText(message);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_close), btnUnlockLevel = dialog.findViewById(R.id.btn_open);

        btnCancel.setOnClickListener(new DialogCancelListener(this, dialog));
        btnUnlockLevel.setOnClickListener(new SessionUnlockClickListener(this, dialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes after returning from other screens so the panels, coins and rank match the
        // stored values. Passing 0 updates the counters without the pulse; the first rank update
        // after creation always sets the text because lastRank starts at -1.
        refreshLevels();
        updateCoinDisplay(0);
        updateRankDisplay(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Flurry session opened here is closed in onStop, so the two calls stay paired per
        // start and stop.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper.wrap is applied to the base context first and Calligraphy wraps the result.
        // Resources therefore follow the chosen locale, and inflated text views go through
        // Calligraphy's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(newBase)));
    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }
}
