/*
 * Drives the main menu screen of a level-based game. On creation it starts MainService once per
 * process, initializes the ad SDKs, sizes toolbar images from the screen width and wires click
 * listeners. Coin, rank and next-level counters are read from AppHelper and SessionDatabase and
 * pushed into TextViews, with an animation when a value changes. Persisted flags live in
 * PrefDatabase under keys and values passed through UpdateChecker.encrypt and read back with
 * decrypt. Each onResume refreshes the counters, may grant a one-time free-coin bonus and may send
 * a rank request through RemoteRequestTask. Exiting takes two back presses and may first show a
 * rate dialog or an exit interstitial.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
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
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.magnetadservices.sdk.MagnetSDK;
import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends Activity {

    /**
     * Last rank written to rankText. Starting at -1 makes the first updateRankText call write the
     * text, unless getRank itself returns -1.
     */
    int lastRank = -1;
    private Cursor cursor;
    private SessionDatabase dbHelper;
    Typeface numberTypeface;
    Typeface countTypeface;
    Typeface dialogTypeface;
    /**
     * Replaced with a new instance on every onResume; onDestroy removes only the most recent one
     * from handler.
     */
    private Runnable tickRunnable;
    Handler handler = new Handler(Looper.getMainLooper());

    AdManager adManager;
    InterstitialAds adController;
    /**
     * Static, so it survives activity recreation within the same process; the service start in
     * onCreate therefore runs only on the first onCreate of the process.
     */
    private static boolean firstLaunch = true;

    AppHelper coinStore;
    PrefDatabase prefStore;

    /**
     * Set by updateNextLevelText to the level to play next, or 0 when the current level is beyond
     * the highest level in SessionDatabase.
     */
    int pendingLevel;
    TextView coinText;
    TextView rankText;
    boolean backPressedOnce = false;
    /**
     * When true, the next onResume calls grantFreeCoins, which resets it to false before any other
     * check.
     */
    boolean needFreeCoinCheck = false;
    /**
     * True while the first account sync request is out; it blocks checkInitialSync from sending
     * again until onAccountUpdated clears it.
     */
    boolean initialSyncPending = false;
    /**
     * Reference time in milliseconds for grantFreeCoins, which requires more than 3 whole seconds
     * to have passed since it.
     */
    long startTime = 0;
    /**
     * Static so a permission dialog that is still showing is not stacked again, even from a
     * recreated activity.
     */
    private static AlertDialog updateDialog;
    /**
     * Ensures the duplicate dialog is shown at most once per activity instance, from either
     * showStartupDialog or fetchRank.
     */
    boolean premiumChecked = false;
    boolean restartHandled = false;
    boolean exitPopupShown = false;

    /**
     * The negative button carries the rate action and the positive button carries exit; the
     * dismiss listener receives every other way the dialog closes.
     */
    private void showRateDialog() {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(MainActivity.this, R.style.Theme_AppCompat_Light);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        builder.setTitle(R.string.do_you_like_this_app);
        builder.setMessage(R.string.do_you_like_this_app_rate_us);
        builder.setNegativeButton(R.string.rate_this_app, new MainRateAppDialogListener(this));
        builder.setPositiveButton(R.string.exit, new MainExitDialogListener(this));
        builder.setOnDismissListener(new MainDismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * If the package com.example.youknow is installed, the duplicate dialog is shown once.
     * Otherwise a permission dialog appears when either the storage or the phone-state permission
     * is missing and no earlier one is still showing.
     */
    public void showStartupDialog() {
        if (coinStore.isAppInstalled("com.example.youknow")) {
            if (!premiumChecked) coinStore.showDuplicateDialog();
            premiumChecked = true;
        } else {
            if (!AppHelper.hasStoragePermission(this) || !AppHelper.hasPhoneStatePermission(this)) {
                if (updateDialog == null || !updateDialog.isShowing())
                    updateDialog = AppHelper.showPermissionDialog(this);
            }
        }
    }

    /**
     * Does not change the stored balance; it only syncs coinText with AppHelper. For coins > 0 it
     * animates and adds a sound and a toast with the amount; otherwise it updates silently.
     */
    void rewardCoins(int coins) {
        if (coins > 0) {
            updateCoinText(1);
            coinStore.playSound(10);
            coinStore.showCustomToast(String.format(getString(R.string.gift_coins), coins), Toast.LENGTH_LONG);
        } else {
            updateCoinText(0);
        }
    }

    /**
     * With flag true it shows a toast, blocks touches and finishes after 800 ms through
     * MainFinishRunnable; with false it finishes at once.
     */
    void exitApp(boolean flag) {
        if (flag) {
            coinStore.showMessage(getString(R.string.exit_app), Toast.LENGTH_SHORT);
            AppHelper.disableActivityTouch(this);
            new Handler().postDelayed(new MainFinishRunnable(this), 800);
        } else {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context ctx) {

        // The locale wrapper is applied first, so Calligraphy's font handling wraps the
        // locale-adjusted context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(ctx)));
    }

    /**
     * Read-modify-write on the stored balance, which is saved as a string; a negative argument
     * subtracts. onCreate calls it with 0 only to sync coinText.
     */
    void addCoins(int coins) {
        int total = coinStore.getCoins();
        total += coins;

        coinStore.setCoins(total + "");

        updateCoinText(1);
    }

    /**
     * Returns true only when no sync is pending and UserDataIsSync is not "0". Otherwise it
     * returns false, and with a network available it starts the first sync through fetchRank and
     * marks it pending. Without a network it only tells the user a connection is needed.
     */
    boolean checkInitialSync() {
        String userDataIsSync = UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("UserDataIsSync"), UpdateChecker.encrypt("0")));
        if (initialSyncPending)
            return false;

        if (userDataIsSync.equals("0")) {
            if (AppHelper.isNetworkAvailable(this)) {
                coinStore.showCustomToast(getString(R.string.initial_launch), Toast.LENGTH_LONG);
                initialSyncPending = true;
                fetchRank();
            } else {
                coinStore.showCustomToast(getString(R.string.initial_launch_need_internet), Toast.LENGTH_LONG);
            }
            return false;
        }
        return true;
    }

    /**
     * The flag is cleared first, so each request runs at most one check.
     */
    void grantFreeCoins() {
        needFreeCoinCheck = false;
        double elapsed = System.currentTimeMillis() - startTime;
        // Elapsed seconds are truncated: 3999 ms gives 3 and returns, 4000 ms gives 4 and
        // continues.
        int n = (int) (elapsed / 1000.0);
        if (n <= 3) {
            return;
        }
        int bonus = 100;
        String flag = UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("FreeCoin1"), UpdateChecker.encrypt("0")));
        if (!flag.equals("0")) {
            return;
        }
        // FreeCoin1 is set to "1" before the coins are added, so the 100-coin bonus is granted
        // only once for the stored preferences.
        prefStore.putString(UpdateChecker.encrypt("FreeCoin1"), UpdateChecker.encrypt("1"));

        int total = coinStore.getCoins();
        total += bonus;
        coinStore.setCoins(total + "");
        updateCoinText(1);
        coinStore.playSound(10);
        coinStore.showCustomToast(String.format(getString(R.string.free_coin_hooray), bonus), Toast.LENGTH_LONG);
    }

    /**
     * Parses the current text of coinText, so that text must hold an integer (surrounding spaces
     * allowed) or parseInt throws NumberFormatException. Nothing happens when the display already
     * matches the stored balance; mode 1 adds the scale animation.
     */
    void updateCoinText(int mode) {
        int shown = Integer.parseInt(coinText.getText().toString().trim());
        int actual = coinStore.getCoins();
        if (shown == actual)
            return;

        if (mode == 1) {
            // Scales from 1 to 1.3 around the view's centre. Repeat count 1 with REVERSE grows and
            // then shrinks, 200 ms each way, and fillAfter keeps the final reversed state at scale
            // 1.
            ScaleAnimation anim = new ScaleAnimation(1, 1.3F, 1, 1.3F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            coinText.startAnimation(anim);
        }
        coinText.setText(actual + "");
    }

    /**
     * Returns 1 only when an older stored version is found, and always stores 7. For example,
     * stored 0 (the default on a fresh install) gives 0 with no bonus, stored 5 gives 1 and
     * onCreate adds 300 coins, and stored 7 gives 0. A non-numeric decrypted value makes parseInt
     * throw.
     */
    int migrateVersion() {
        int versionCode = Integer.parseInt(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("VersionCode"), UpdateChecker.encrypt("0"))));
        if (versionCode == 0) {
            prefStore.putString(UpdateChecker.encrypt("VersionCode"), UpdateChecker.encrypt("7"));
            return 0;
        }

        int targetVersion = 7;

        if (versionCode < targetVersion) {
            prefStore.putString(UpdateChecker.encrypt("VersionCode"), UpdateChecker.encrypt("7"));
            return 1;
        }
        return 0;
    }

    /**
     * Compares against lastRank, not against the displayed text; rank 0 is shown as "-".
     */
    void updateRankText(int mode) {
        int actual = coinStore.getRank();
        if (lastRank == actual)
            return;

        lastRank = actual;
        if (mode == 1) {
            ScaleAnimation anim = new ScaleAnimation(1, 1.3F, 1, 1.3F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            rankText.startAnimation(anim);
        }
        if (actual == 0)
            rankText.setText("-");
        else
            rankText.setText(actual + "");
    }

    /**
     * Refreshes the level and coin displays and clears initialSyncPending so checkInitialSync can
     * report a completed sync on its next call.
     */
    void onAccountUpdated() {
        updateNextLevelText();
        updateCoinText(1);
        coinStore.playSound(13);
        initialSyncPending = false;
        coinStore.showCustomToast(getString(R.string.account_was_updated), Toast.LENGTH_LONG);
    }

    /**
     * RankUpdateTime is read in minutes; values below 5, including the default 0, fall back to 30
     * minutes. For example, 10 gives 600000 ms and 3 gives 1800000 ms.
     */
    long getRankUpdateInterval() {
        long minutes = Long.parseLong(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("RankUpdateTime"), UpdateChecker.encrypt("0"))));
        if (minutes >= 5) {
            return minutes * 60 * 1000;
        }
        return 30 * 60 * 1000;
    }

    /**
     * Bails out with the duplicate dialog if that package is installed. Otherwise it requests a
     * rank when the user is unsynced, RankUpdateCheckTime is 0, or more than getRankUpdateInterval
     * has passed since it. For example, synced "1", the last check 20 minutes ago and a 30-minute
     * interval skip the request. This method never writes RankUpdateCheckTime.
     */
    void fetchRank() {
        if (coinStore.isAppInstalled("com.example.youknow")) {
            if (!premiumChecked) coinStore.showDuplicateDialog();
            premiumChecked = true;
            return;
        }
        long lastFetch = Long.parseLong(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("RankUpdateCheckTime"), UpdateChecker.encrypt("0"))));
        String synced = UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("UserDataIsSync"), UpdateChecker.encrypt("0")));
        long elapsed = System.currentTimeMillis() - lastFetch;
        boolean shouldFetch = synced.equals("0") || lastFetch == 0 || elapsed > getRankUpdateInterval();
        if (!shouldFetch) {
            return;
        }
        if (!AppHelper.isNetworkAvailable(this))
            return;

        String mineGold = UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0")));
        String diamonds = UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0")));
        String freeCoinList = "";
        // Concatenates the decrypted value of each free-coin key in array order with no separator;
        // each key defaults to "0".
        for (int i = 0; i < AppConfig.freeCoinKeys.length; i++) {
            freeCoinList += UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt(AppConfig.freeCoinKeys[i]), UpdateChecker.encrypt("0")));
        }

        HashMap<String, String> body = new HashMap<>();
        body.put("tag", "get_rank");
        body.put("market", "google");
        body.put("ver", "1.5");
        body.put("name", "");
        body.put("free_coin_list", freeCoinList);
        body.put("gold_ad", mineGold);
        body.put("diamond", diamonds);
        body.put("gold", coinStore.getCoins() + "");
        body.put("level", coinStore.getLevel() + "");
        body.put("brand", Build.BRAND);
        body.put("model", Build.MODEL);
        body.put("sdk", Build.VERSION.SDK_INT + "");
        body.put("device_id", DeviceId.getDeviceId(getApplicationContext()));
        body.put("device_id2", DeviceId.getDeviceId2(getApplicationContext()));

        // The thread-pool executor lets this request run in parallel with other AsyncTasks instead
        // of waiting in the default serial queue; 6 is the request code handed to
        // RemoteRequestTask.
        new RemoteRequestTask(getApplicationContext(), this, null, 6, body).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * When the highest level in SessionDatabase is at least the current level, that level is
     * pending and shown. Otherwise pendingLevel becomes 0 and level - 1 is shown, so with 50
     * levels and level 51 it shows 50.
     */
    void updateNextLevelText() {
        TextView nextLevel = (TextView) findViewById(R.id.next_level_count);
        nextLevel.setTypeface(countTypeface);
        int levelCount = dbHelper.getMaxLevel();
        int level = coinStore.getLevel();
        if (levelCount >= level) {
            pendingLevel = level;
            nextLevel.setText(level + "");
        } else {
            pendingLevel = 0;
            nextLevel.setText((level - 1) + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AdManager is created first because MobileAds.initialize takes its app id from it.
        adManager = new AdManager(this, getApplicationContext());
        AppBrain.init(this);
        MagnetSDK.initialize(getApplicationContext());
        MobileAds.initialize(this, adManager.getAdMobAppId());
        // The layout must be set before updateNextLevelText and the findViewById calls below.
        setContentView(R.layout.activity_main);

        FlurryAgent.logEvent("Main Activity", true);

        coinStore = new AppHelper(this, getApplicationContext());
        dbHelper = SessionDatabase.getInstance(getApplicationContext());
        prefStore = PrefDatabase.getInstance(getApplicationContext());

        // FetchSettingInStartApp equal to "1", or not parseable, sets force_fetch_setting to true,
        // and any other number sets false. From Android O the service is started with
        // startForegroundService.
        if (firstLaunch) {
            int val = 1;
            boolean autoStart = false;
            try {
                val = Integer.parseInt(UpdateChecker.decrypt(prefStore.getString(UpdateChecker.encrypt("FetchSettingInStartApp"), UpdateChecker.encrypt("1"))));
                if (val == 1)
                    autoStart = true;
                else
                    autoStart = false;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                autoStart = true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(
                        new Intent(getApplicationContext(), MainService.class).putExtra("force_fetch_setting", autoStart));
            } else {
                startService(
                        new Intent(getApplicationContext(), MainService.class).putExtra("force_fetch_setting", autoStart));
            }
        }

        TapsellConfiguration tapsellConfig = new TapsellConfiguration(getApplicationContext());
        tapsellConfig.setDebugMode(false);
        Tapsell.initialize(getApplicationContext(), tapsellConfig, AppConfig.tapsellKey);
        Tapsell.setMaxAllowedBandwidthUsagePercentage(getApplicationContext(), 100);

        // In the Persian locale each text role gets its own bundled font file; otherwise "DEFAULT"
        // is passed to loadFont.
        String dialogFontName = "DEFAULT";
        if (LocaleHelper.isPersian(getApplicationContext())) {
            dialogFontName = "ARezvanFat.ttf";
        }
        dialogTypeface = AppHelper.loadFont(getApplicationContext(), dialogFontName);

        String numberFontName = "DEFAULT";
        if (LocaleHelper.isPersian(getApplicationContext())) {
            numberFontName = "AMassirBallpoint.ttf";
        }
        numberTypeface = AppHelper.loadFont(getApplicationContext(), numberFontName);

        String countFontName = "DEFAULT";
        if (LocaleHelper.isPersian(getApplicationContext())) {
            countFontName = "BFarnaz.ttf";
        }
        countTypeface = AppHelper.loadFont(getApplicationContext(), countFontName);

        adController = new InterstitialAds(this, adManager, 2);
        adController.setEventNames("In App Ads Show", "in_app_ads_show",
                "In App Ads Show Preload", "in_app_ads_show_preload");
        adController.setListener(new MainAdListener(this));

        updateNextLevelText();

        ImageView startButton = (ImageView) findViewById(R.id.btn_start);
        FrameLayout startNextLevelBtn = (FrameLayout) findViewById(R.id.btn_start_next_level);
        FrameLayout buyCoin = (FrameLayout) findViewById(R.id.btn_buy_sekke);
        LinearLayout freeCoin = (LinearLayout) findViewById(R.id.btn_free_sekke);
        ImageView soundButton = (ImageView) findViewById(R.id.btn_sound);
        ImageView helpButton = (ImageView) findViewById(R.id.btn_help);
        ImageView idehBtn = (ImageView) findViewById(R.id.btn_ideh);
        ImageView myapp = (ImageView) findViewById(R.id.btn_myapp);
        ImageView infoButton = (ImageView) findViewById(R.id.btn_info);
        ImageView commentButton = (ImageView) findViewById(R.id.btn_comment);
        ImageView langButton = (ImageView) findViewById(R.id.btn_lang);
        ImageView send = (ImageView) findViewById(R.id.btn_send);
        ImageView adsGift = (ImageView) findViewById(R.id.btn_ads_gift);
        ImageView mineBtn = (ImageView) findViewById(R.id.btn_mine);
        FrameLayout rankBtn = (FrameLayout) findViewById(R.id.btn_rank);
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.main_toolbar);
        ImageView rankImg = (ImageView) findViewById(R.id.rank_img);
        ImageView freeCoinImg = (ImageView) findViewById(R.id.free_coin_img);
        ImageView buyCoinImg = (ImageView) findViewById(R.id.buy_coin_img);

        rankText = (TextView) findViewById(R.id.tv_rank);
        coinText = (TextView) findViewById(R.id.total_coin);

        helpButton.setVisibility(View.GONE);
        idehBtn.setVisibility(View.GONE);

        // Sizes derive from screen width; for width 1080 the rank image is 229 px (1080 / 4.7).
        // The free-coin and buy-coin images are 291 px wide, with heights 93 and 96 from their
        // aspect factors. The toolbar is 160 px tall (229 * 0.7) and the rank text is padded 16 px
        // from the top.
        int screenWidth = AppHelper.getScreenSize(this)[0];

        int rankSize = (int) (screenWidth / 4.7f);
        ViewGroup.LayoutParams rankParams = rankImg.getLayoutParams();
        rankParams.width = rankSize;
        rankParams.height = rankSize;
        rankImg.setLayoutParams(rankParams);

        int freeCoinSize = (int) (screenWidth / 3.7);
        ViewGroup.LayoutParams freeCoinParams = freeCoinImg.getLayoutParams();
        freeCoinParams.width = freeCoinSize;
        freeCoinParams.height = (int) (freeCoinSize * 0.32024);
        freeCoinImg.setLayoutParams(freeCoinParams);

        int buyCoinSize = (int) (screenWidth / 3.7);
        ViewGroup.LayoutParams buyCoinParams = buyCoinImg.getLayoutParams();
        buyCoinParams.width = buyCoinSize;
        buyCoinParams.height = (int) (buyCoinSize * 0.331);
        buyCoinImg.setLayoutParams(buyCoinParams);

        ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
        toolbarParams.height = (int) (rankSize * 0.7f);
        toolbar.setLayoutParams(toolbarParams);

        rankText.setTypeface(numberTypeface);
        rankText.setPadding(0, (int) (rankSize * 0.07f), 0, 0);

        coinText.setTypeface(numberTypeface);
        // Syncs coinText with the stored balance. It parses the layout's initial text, which
        // therefore has to be an integer.
        addCoins(0);

        // SoundStat is read unencrypted, unlike the other keys here; 0 means sound is off.
        int soundState = prefStore.getInt("SoundStat", 1);
        soundButton.setImageResource(soundState == 0 ? R.drawable.i_sound_disable : R.drawable.i_sound);

        rankBtn.setOnClickListener(new MainRankClickListener(this, rankBtn));
        soundButton.setOnClickListener(new SoundToggleClickListener(this, soundButton));
        buyCoin.setOnClickListener(new MainBuyCoinClickListener(this, buyCoin));
        freeCoin.setOnClickListener(new MainFreeCoinClickListener(this, freeCoinImg));
        startNextLevelBtn.setOnClickListener(new MainNextLevelClickListener(this, startNextLevelBtn));
        startButton.setOnClickListener(new MainStartClickListener(this, startButton));
        helpButton.setOnClickListener(new MainHelpClickListener(this, helpButton));
        commentButton.setOnClickListener(new MainCommentClickListener(this, commentButton));

        String language = LocaleHelper.getLanguage(this);
        int langIcon = R.drawable.i_lang_en;
        if (language.equals("fa")) {
            langIcon = R.drawable.i_lang_fa;
        }
        langButton.setImageResource(langIcon);
        langButton.setOnClickListener(new LanguageToggleClickListener(this, langButton));
        infoButton.setOnClickListener(new MainAboutClickListener(this, infoButton));
        myapp.setOnClickListener(new MainMyAppClickListener(this, myapp));
        idehBtn.setOnClickListener(new MainIdeaClickListener(this, idehBtn));
        send.setOnClickListener(new MainSendApkClickListener(this, send));
        adsGift.setOnClickListener(new MainAdsGiftClickListener(this, adsGift));
        mineBtn.setOnClickListener(new MainMineClickListener(this, mineBtn));

        Intent launchIntent = getIntent();
        // Opened from the update notification, the dialog is always posted after 1200 ms.
        // Otherwise it is considered at most once per hour and shown only when the stored version
        // is higher than the running one; the timestamp is saved before posting.
        Long lastDialogTime = prefStore.getLong("UpdatePopupLastTime", 0L);

        if (launchIntent.hasExtra("fromUpdateNotify") && launchIntent.getBooleanExtra("fromUpdateNotify", false)) {
            new Handler().postDelayed(new MainUpdateNotifyDialogRunnable(this), 1200);
        } else if (System.currentTimeMillis() - lastDialogTime > 60 * 60 * 1000) {
            double currentVersion = AppHelper.parseVersionNumber();
            double storedVersion = AppHelper.readVersionNumber(getApplicationContext(), prefStore);
            if (currentVersion < storedVersion) {
                prefStore.putLong("UpdatePopupLastTime", System.currentTimeMillis());
                new Handler().postDelayed(new MainNewVersionDialogRunnable(this), 1200);
            }
        }

        // The update bonus follows the same path as rewardCoins, but it adds 300 coins to the
        // stored balance first.
        if (migrateVersion() == 1) {
            int total = coinStore.getCoins();
            total += 300;

            coinStore.setCoins(total + "");
            updateCoinText(1);
            coinStore.playSound(10);
            coinStore.showCustomToast(String.format(getString(R.string.free_coins_for_updates), 300), Toast.LENGTH_LONG);
        }

        // Cleared only at the end of onCreate, so the service start above runs only on the first
        // onCreate of the process.
        firstLaunch = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cursor and database helper, then drops any pending tick before pausing ads.
        if (cursor != null) cursor.close();
        if (dbHelper != null) dbHelper.close();
        handler.removeCallbacks(tickRunnable);
        adController.pauseAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        adManager.onPauseAds();
        adController.resumeAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!restartHandled) {
            restartHandled = false;
            adController.markLaunchedFromHistory();
        }
    }

    /**
     * Counters are refreshed without animation before the free-coin check, the startup dialog and
     * the rank fetch; a new tick is then posted for 1500 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateCoinText(0);
        updateRankText(0);
        updateNextLevelText();
        if (needFreeCoinCheck)
            grantFreeCoins();
        showStartupDialog();
        fetchRank();
        adManager.onResumeAds();
        tickRunnable = new MainEmptyRunnable(this);
        handler.postDelayed(tickRunnable, 1500);

        adController.onAppResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        adManager.stopAds();
        adController.pauseAds();
    }

    /**
     * The full-screen layout params are copied from the window and applied after show(), so the
     * dialog fills the screen. The shown dialog is returned to the caller.
     */
    public Dialog showInfoDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_ideh);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(lp);

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        title.setTypeface(dialogTypeface);

        TextView text = (TextView) dialog.findViewById(R.id.tv_text);
        text.setTypeface(dialogTypeface);

        TextView btnEmail = (TextView) dialog.findViewById(R.id.btn_send_email);
        btnEmail.setOnClickListener(new MainFeedbackClickListener(this));

        ImageView close = (ImageView) dialog.findViewById(R.id.btn_close);
        close.setOnClickListener(new MainCancelClickListener(this, dialog));

        return dialog;
    }

    /**
     * The first press arms backPressedOnce, shows a hint and posts a reset after 2000 ms. On the
     * second press, if ShowSendComment is 0, a network is up and the rate dialog has not yet been
     * shown in this cycle, it shows that dialog and disarms instead of exiting.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            if (prefStore.getInt("ShowSendComment", 0) == 0) {
                if (AppHelper.isNetworkAvailable(this)) {
                    if (exitPopupShown) {
                    } else {
                        showRateDialog();
                        exitPopupShown = true;
                        backPressedOnce = false;
                        return;
                    }
                }
            }
            AppHelper.releaseSoundManager();
            // The exit interstitial plays only when its timing allows, exit ads are enabled and an
            // ad is loaded. When only AdMob exit ads are disabled, the loaded ad must come from
            // another network; every other path finishes at once.
            if (adController.isTimeValidToDisplay()) {
                if (!adManager.isNoExitAdsVersion()) {
                    if (!adManager.isNoGoogleExitAdsVersion()) {
                        if (adController.hasAd())
                            adController.showAd(1, "Exit Ads Show", "exit_ads_show");
                        else
                            exitApp(false);
                    } else {
                        if (adController.hasAd() && adController.getAdType() != AppConfig.AdNetwork.AD_GoogleAdMob) {
                            adController.showAd(1, "Exit Ads Show", "exit_ads_show");
                        } else
                            exitApp(false);
                    }
                } else
                    exitApp(false);
            } else
                exitApp(false);
        } else {
            // Resetting exitPopupShown here lets the rate dialog appear again on the next double
            // press.
            exitPopupShown = false;
            backPressedOnce = true;
            coinStore.showMessage(getString(R.string.double_back_exit), Toast.LENGTH_SHORT);
            new Handler().postDelayed(new MainBackPressResetRunnable(this), 2000);
        }
    }
}
