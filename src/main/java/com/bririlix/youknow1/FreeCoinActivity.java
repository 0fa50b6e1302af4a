/*
 * Shows the player's coin total and rank, a checkmark for each free-coin offer already claimed,
 * and buttons that lead to those offers. Claimed offers are kept in PrefDatabase, with keys and
 * values passed through UpdateChecker.encrypt and decrypt; "0" means unclaimed and "1" means
 * claimed. onCreate starts the ad and analytics SDKs, sizes the toolbar images from the screen
 * width and attaches a listener to each button. onResume first refreshes the coin and rank text
 * without animation, then grants rewards through claimFreeCoin or calculateFreeCoin when the
 * pendingFreeCoin or registerCheckDone flags call for it. startTime is shared by claimFreeCoin,
 * which requires a minimum absence, and onBackPressed, which gates the exit ad.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FreeCoinActivity extends Activity {
    /**
     * Encrypted key-value store for offer flags, the user name and the registration flag; it is
     * assigned in onCreate before updateCheckmarks first reads it.
     */
    private PrefDatabase prefs;
    /**
     * Helper that owns the stored coin total and rank, sounds, custom toasts and the installed-app
     * check.
     */
    AppHelper coinManager;
    /**
     * Interstitial ad controller; onBackPressed reads its time window and loaded ad, and the
     * lifecycle callbacks forward pause, resume and restart events to it.
     */
    InterstitialAds adsController;
    AdManager adManager;
    Typeface typeface;
    /**
     * The text of totalCoinView must always parse as an integer, including the layout's initial
     * text, because updateCoinText reads the displayed number back before comparing it with the
     * stored total.
     */
    TextView rankView, totalCoinView;
    /**
     * Main-looper handler; onResume posts delayedRunnable to it and onDestroy removes that
     * runnable.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the runnable from the latest onResume so that onDestroy can cancel it.
     */
    private Runnable delayedRunnable;
    /**
     * Starts at -1 so the first updateRankText call writes the rank, unless getRank itself returns
     * -1.
     */
    int lastRank = -1;
    /**
     * When false, onResume runs calculateFreeCoin; it starts true, and nothing in this class sets
     * it to false.
     */
    boolean registerCheckDone = true;
    /**
     * When true, onResume calls claimFreeCoin, which clears the flag before doing anything else.
     */
    boolean pendingFreeCoin = false;
    /**
     * Time the screen opened or the user last left for an offer; claimFreeCoin and onBackPressed
     * measure elapsed seconds from it.
     */
    long startTime = 0;

    /**
     * Grants the one-time 100-coin FreeCoin1 reward when the user returns from the offer. The
     * pending flag is cleared first, so a return that comes too early is not retried on later
     * resumes.
     */
    void claimFreeCoin() {
        pendingFreeCoin = false;
        // Ensure bonus is only granted after more than 3 seconds
        if ((int) ((System.currentTimeMillis() - startTime) / 1000.0) <= 3) {
            // Elapsed time is truncated to whole seconds. For example, 3999 ms gives 3 and is
            // rejected, while 4000 ms gives 4 and passes. An early return also skips the checkmark
            // refresh.
            return;
        }
        String freeCoin1 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin1"), UpdateChecker.encrypt("0")));
        if (freeCoin1.equals("0")) {
            // The flag is written as "1" before the coins are added, so a second call finds it set
            // and grants nothing.
            prefs.putString(UpdateChecker.encrypt("FreeCoin1"), UpdateChecker.encrypt("1"));
            coinManager.setCoins("" + (coinManager.getCoins() + 100));
            updateCoinText(1);
            coinManager.playSound(10);
            coinManager.showCustomToast(String.format(getString(R.string.free_coin_hooray), 100 + ""), Toast.LENGTH_LONG);
        }
        // Runs whether the reward was granted now or had been granted before.
        updateCheckmarks();
    }

    /**
     * Adds amount to the stored total and pulses the display if the total changed. With 0, as in
     * onCreate, it only brings the display in line with storage. No bounds are checked, so a
     * negative amount subtracts.
     */
    void addCoins(int amount) {
        int current = coinManager.getCoins() + amount;
        coinManager.setCoins("" + current);
        updateCoinText(1);
    }

    void openMarketPage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (coinManager.isAppInstalled("com.android.vending"))
            intent.setPackage("com.android.vending");

        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The force flag is not read; every call just finishes the activity.
     */
    void exitActivity(boolean force) {
        finish();
    }

    @Override
    protected void attachBaseContext(Context updatedContext) {
        // The locale wrapper is applied first and the Calligraphy wrapper outermost, so font
        // injection works on a context that already carries the chosen locale.
        Context context = LocaleHelper.wrap(updatedContext);
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    /**
     * Grants a one-time 50-coin registration bonus. It is paid when the stored user name has at
     * least two characters and FreeCoinRegister is still "0". For example, a name "Al" earns 50
     * coins and sets the flag, while "A" or an empty name earns nothing.
     */
    void calculateFreeCoin() {
        Log.d("AAA", "calculateFreeCoin");
        int add = 0;
        String freeCoinRegister = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoinRegister"), UpdateChecker.encrypt("0")));
        String userName = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("USER_NAME"), UpdateChecker.encrypt("")));

        if (userName.length() >= 2 && freeCoinRegister.equals("0")) {
            add += 50;
            // The flag is set before the coins are added, so a repeat call cannot pay twice.
            prefs.putString(UpdateChecker.encrypt("FreeCoinRegister"), UpdateChecker.encrypt("1"));
        }

        // The sound and toast appear only when something was added; the checkmarks refresh in
        // either case.
        if (add > 0) {
            addCoins(add);
            coinManager.playSound(10);
            coinManager.showCustomToast(String.format(getString(R.string.free_coin_hooray), add + ""), Toast.LENGTH_LONG);
        }
        updateCheckmarks();
    }

    /**
     * Compares the number on screen with the stored total and returns early when they match, so no
     * animation plays without a change. Mode 1 pulses the text and any other mode updates it
     * silently.
     */
    void updateCoinText(int mode) {
        int shown = Integer.parseInt(totalCoinView.getText().toString().trim());
        int current = coinManager.getCoins();
        if (shown == current)
            return;

        if (mode == 1) {
            // Scales the text to 130% about its centre for 200 ms, then reverses over another 200
            // ms; fill-after keeps the view at its final scale.
            ScaleAnimation anim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            totalCoinView.startAnimation(anim);
        }
        totalCoinView.setText(current + "");
    }

    /**
     * For each offer flag, "0" (also the default when the key is absent) hides that offer's
     * checkmark, and any other value shows it.
     */
    void updateCheckmarks() {
        String freeCoin1 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin1"), UpdateChecker.encrypt("0")));
        if (freeCoin1.equals("0"))
            ((ImageView) findViewById(R.id.check1)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check1)).setVisibility(View.VISIBLE);

        String freeCoin2 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin2"), UpdateChecker.encrypt("0")));
        if (freeCoin2.equals("0"))
            ((ImageView) findViewById(R.id.check2)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check2)).setVisibility(View.VISIBLE);

        String freeCoin3 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin3"), UpdateChecker.encrypt("0")));
        if (freeCoin3.equals("0"))
            ((ImageView) findViewById(R.id.check3)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check3)).setVisibility(View.VISIBLE);

        String freeCoin4 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin4"), UpdateChecker.encrypt("0")));
        if (freeCoin4.equals("0"))
            ((ImageView) findViewById(R.id.check4)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check4)).setVisibility(View.VISIBLE);

        String freeCoin5 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin5"), UpdateChecker.encrypt("0")));
        if (freeCoin5.equals("0"))
            ((ImageView) findViewById(R.id.check5)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check5)).setVisibility(View.VISIBLE);

        String freeCoin6 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin6"), UpdateChecker.encrypt("0")));
        if (freeCoin6.equals("0"))
            ((ImageView) findViewById(R.id.check6)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check6)).setVisibility(View.VISIBLE);

        String freeCoin7 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin7"), UpdateChecker.encrypt("0")));
        if (freeCoin7.equals("0"))
            ((ImageView) findViewById(R.id.check7)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check7)).setVisibility(View.VISIBLE);

        String freeCoin8 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin8"), UpdateChecker.encrypt("0")));
        if (freeCoin8.equals("0"))
            ((ImageView) findViewById(R.id.check8)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check8)).setVisibility(View.VISIBLE);

        // The mapping stops being one-to-one here: FreeCoin9 through FreeCoin12 drive check11
        // through check14.
        String freeCoin9 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin9"), UpdateChecker.encrypt("0")));
        if (freeCoin9.equals("0"))
            ((ImageView) findViewById(R.id.check11)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check11)).setVisibility(View.VISIBLE);

        String freeCoin10 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin10"), UpdateChecker.encrypt("0")));
        if (freeCoin10.equals("0"))
            ((ImageView) findViewById(R.id.check12)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check12)).setVisibility(View.VISIBLE);

        String freeCoin11 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin11"), UpdateChecker.encrypt("0")));
        if (freeCoin11.equals("0"))
            ((ImageView) findViewById(R.id.check13)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check13)).setVisibility(View.VISIBLE);

        String freeCoin12 = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoin12"), UpdateChecker.encrypt("0")));
        if (freeCoin12.equals("0"))
            ((ImageView) findViewById(R.id.check14)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check14)).setVisibility(View.VISIBLE);

        // The registration bonus flag drives check10.
        String freeCoinRegister = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("FreeCoinRegister"), UpdateChecker.encrypt("0")));
        if (freeCoinRegister.equals("0"))
            ((ImageView) findViewById(R.id.check10)).setVisibility(View.GONE);
        else
            ((ImageView) findViewById(R.id.check10)).setVisibility(View.VISIBLE);
    }

    /**
     * Caches the last rank shown in lastRank to skip repeated updates. Mode 1 pulses the view as
     * updateCoinText does.
     */
    void updateRankText(int mode) {
        int r = coinManager.getRank();

        if (lastRank == r)
            return;
        lastRank = r;

        if (mode == 1) {
            ScaleAnimation anim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            rankView.startAnimation(anim);
        }
        // A rank of 0 is shown as "-".
        rankView.setText(r == 0 ? "-" : ("" + r));
    }

    @Override
    public void onBackPressed() {
        // The exit ad needs the ad controller's time window, an ad loaded, and enough seconds
        // since startTime; the float constant is an epoch-millisecond floor.
        if (adsController.isTimeValidToDisplay() && startTime > 1.3789937E12F && ((System.currentTimeMillis() - startTime) / 1000.0 >= adManager.getSliderBackPressPeriod()) && adsController.hasAd())
            adsController.showAd(1, "Exit Ads Show", "exit_ads_show");
        else
            exitActivity(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this, getApplicationContext());
        AppBrain.init(this);
        MagnetSDK.initialize(getApplicationContext());
        MobileAds.initialize(this, adManager.getAdMobAppId());

        setContentView(R.layout.free_coin_activity);

        FlurryAgent.logEvent("Free Coin Activity", true);
        coinManager = new AppHelper(this, getApplicationContext());
        prefs = PrefDatabase.getInstance(getApplicationContext());
        typeface = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "AMassirBallpoint.ttf" : "DEFAULT");

        TapsellConfiguration tapsellConfiguration = new TapsellConfiguration(getApplicationContext());
        tapsellConfiguration.setDebugMode(false);
        Tapsell.initialize(getApplicationContext(), tapsellConfiguration, AppConfig.tapsellKey);
        Tapsell.setMaxAllowedBandwidthUsagePercentage(getApplicationContext(), 100);

        // Time the screen was opened, used for the exit ad (an offer tap sets it again)
        startTime = System.currentTimeMillis();
        adsController = new InterstitialAds(this, adManager, 2);
        adsController.setEventNames("In App Ads Show", "in_app_ads_show", "In App Ads Show Preload", "in_app_ads_show_preload");

        adsController.setListener(new FreeCoinAdListener(this));

        ((ImageView) findViewById(R.id.check1)).setVisibility(View.GONE);
        FrameLayout btn_rank = (FrameLayout) findViewById(R.id.btn_rank);
        LinearLayout btn_free_sekke = (LinearLayout) findViewById(R.id.btn_free_sekke);
        ImageView free_coin_img = (ImageView) findViewById(R.id.free_coin_img);
        FrameLayout btn_buy_sekke = (FrameLayout) findViewById(R.id.btn_buy_sekke);
        ImageView buy_coin_img = (ImageView) findViewById(R.id.buy_coin_img);
        LinearLayout main_toolbar = (LinearLayout) findViewById(R.id.main_toolbar);
        ImageView rank_img = (ImageView) findViewById(R.id.rank_img);
        rankView = (TextView) findViewById(R.id.tv_rank);
        totalCoinView = (TextView) findViewById(R.id.total_coin);

        // Element 0 is used as the width that scales every view below.
        int[] screenSize = AppHelper.getScreenSize(this);

        int w = screenSize[0];
        ViewGroup.LayoutParams rankParams = rank_img.getLayoutParams();
        // The rank image is square at one 4.7th of the width. For example, a width of 1080 gives
        // 229 px.
        rankParams.width = (int) (w / 4.7f);
        rankParams.height = (int) (w / 4.7f);
        rank_img.setLayoutParams(rankParams);


        ViewGroup.LayoutParams freeCoinParams = free_coin_img.getLayoutParams();
        freeCoinParams.width = (int) (w / 3.7);
        // The height follows the image's aspect ratio. With a width of 1080, the image is 291 px
        // wide and 93 px high; the buy-coin image below comes out at 291 by 96.
        freeCoinParams.height = (int) (freeCoinParams.width * .32024);
        free_coin_img.setLayoutParams(freeCoinParams);

        ViewGroup.LayoutParams buyCoinParams = buy_coin_img.getLayoutParams();
        buyCoinParams.width = (int) (w / 3.7);
        buyCoinParams.height = (int) (buyCoinParams.width * .331);
        buy_coin_img.setLayoutParams(buyCoinParams);


        ViewGroup.LayoutParams layoutParams = main_toolbar.getLayoutParams();
        // The toolbar is 70% of the rank image height, so 229 px gives 160 px.
        layoutParams.height = (int) (.7f * rankParams.height);
        main_toolbar.setLayoutParams(layoutParams);

        // The top padding is 7% of the rank image height, so 229 px gives 16 px.
        int h = (int) (rankParams.height * .07f);
        Log.d("AAA", "total_rank h=" + h);
        rankView.setTypeface(typeface);
        rankView.setPadding(0, h, 0, 0);
        totalCoinView.setTypeface(typeface);
        addCoins(0);
        updateCheckmarks();

        btn_rank.setOnClickListener(new FreeCoinToolbarRankClickListener(this, btn_rank));
        btn_free_sekke.setOnClickListener(new FreeCoinImageClickListener(this, free_coin_img));
        btn_buy_sekke.setOnClickListener(new FreeCoinLayoutClickListener(this, btn_buy_sekke));

        FrameLayout freeCoinButton1 = (FrameLayout) findViewById(R.id.btn_free_coin1);
        FrameLayout freeCoinButton2 = (FrameLayout) findViewById(R.id.btn_free_coin2);
        FrameLayout freeCoinButton3 = (FrameLayout) findViewById(R.id.btn_free_coin3);
        FrameLayout freeCoinButton4 = (FrameLayout) findViewById(R.id.btn_free_coin4);
        FrameLayout freeCoinButton5 = (FrameLayout) findViewById(R.id.btn_free_coin5);
        FrameLayout freeCoinButton6 = (FrameLayout) findViewById(R.id.btn_free_coin6);
        FrameLayout freeCoinButton7 = (FrameLayout) findViewById(R.id.btn_free_coin7);
        FrameLayout freeCoinButton8 = (FrameLayout) findViewById(R.id.btn_free_coin8);
        FrameLayout freeCoinButton9 = (FrameLayout) findViewById(R.id.btn_free_coin9);
        FrameLayout freeCoinButton10 = (FrameLayout) findViewById(R.id.btn_free_coin10);
        FrameLayout freeCoinButton11 = (FrameLayout) findViewById(R.id.btn_free_coin11);
        FrameLayout freeCoinButton12 = (FrameLayout) findViewById(R.id.btn_free_coin12);
        FrameLayout freeCoinButton13 = (FrameLayout) findViewById(R.id.btn_free_coin13);
        FrameLayout freeCoinButton14 = (FrameLayout) findViewById(R.id.btn_free_coin14);
        FrameLayout freeCoinButton15 = (FrameLayout) findViewById(R.id.btn_free_coin15);

        ((FrameLayout) findViewById(R.id.btn_free_coin1)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.linear_app_list)).setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.btn_free_coin1)).setVisibility(View.GONE);
        // freeCoinButton1 gets a listener although the view is hidden above, so it cannot be
        // tapped while GONE.
        freeCoinButton1.setOnClickListener(new FreeCoinMarketClickListener(this));
        freeCoinButton2.setOnClickListener(new FreeCoinTvClickListener(this));
        freeCoinButton3.setOnClickListener(new FreeCoinDastanClickListener(this));
        freeCoinButton4.setOnClickListener(new FreeCoinZarbolmasalClickListener(this));
        freeCoinButton5.setOnClickListener(new DateConvertLinkListener(this));
        freeCoinButton6.setOnClickListener(new NameAppLinkListener(this));
        freeCoinButton7.setOnClickListener(new TechnicalAppLinkListener(this));
        freeCoinButton8.setOnClickListener(new BourseAppLinkListener(this));
        freeCoinButton11.setOnClickListener(new AjayebAppClickListener(this));
        freeCoinButton12.setOnClickListener(new AnimalRingtoneAppClickListener(this));
        freeCoinButton13.setOnClickListener(new ChildrenSongsAppClickListener(this));
        freeCoinButton14.setOnClickListener(new OwnAppClickListener(this));
        freeCoinButton9.setOnClickListener(new FreeCoinAdsClickListener(this));
        freeCoinButton10.setOnClickListener(new FreeCoinRankClickListener(this));

        freeCoinButton15.setOnClickListener(new FreeCoinBuyCoinListener(this));

        View activityRootView = getWindow().getDecorView();
        ViewTreeObserver vto = activityRootView.getViewTreeObserver();
        // A global layout listener is called on every layout pass of the decor view until it is
        // removed.
        vto.addOnGlobalLayoutListener(new FreeCoinLayoutListener(this, activityRootView));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removing delayedRunnable keeps it from running after the activity is destroyed.
        super.onDestroy();
        handler.removeCallbacks(delayedRunnable);
        adsController.pauseAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to adManager, then calls resumeAds on the interstitial controller.
        adManager.onPauseAds();
        adsController.resumeAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the stopped activity comes back into view, before onStart and
        // onResume.
        adsController.markLaunchedFromHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AAA", "onResume");

        // The displays are synced silently before any reward is granted. A reward's
        // updateCoinText(1) then sees only the new coins as a difference, so it pulses just for
        // the grant.
        updateCoinText(0);
        updateRankText(0);

        if (pendingFreeCoin)
            claimFreeCoin();
        if (!registerCheckDone)
            calculateFreeCoin();

        adManager.onResumeAds();
        // A new runnable is posted on each resume to run 1500 ms later; the field keeps only the
        // latest one for onDestroy.
        delayedRunnable = new FreeCoinNoopRunnable(this);
        handler.postDelayed(delayedRunnable, 1500);
        adsController.onAppResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the Flurry analytics session, which onStop closes.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        // Ends the analytics session and stops both ad managers while the screen is not visible.
        super.onStop();
        FlurryAgent.onEndSession(this);
        adManager.stopAds();
        adsController.pauseAds();
    }
}
