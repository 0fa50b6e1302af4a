/*
 * Runs a screen that shows the coin, mine-gold, diamond and rank totals, a rotating quote panel, a
 * slide-in coin toast and banner and interstitial ads. onCreate starts the ad SDKs and reads the
 * stored mine-gold and diamond counts from prefs, where keys and values pass through
 * UpdateChecker.encrypt and decrypt. It also sizes views from the screen size and attaches
 * listener objects that are given this activity. onResume schedules a timer task after a random
 * delay, refreshes the coin and rank text and, when ads are enabled, sets up the web banner, posts
 * an ad-refresh runnable and loads an AdMob banner. onPause, onStop and onDestroy cancel the timer
 * and pause or stop the ads. Back press shows an exit interstitial once enough time has passed
 * since opening; otherwise it finishes.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.magnetadservices.sdk.MagnetSDK;
import com.bririlix.view.AutoResizeTextView;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AdsGiftActivity extends Activity {

	/**
	 * Created first in onCreate, because MobileAds.initialize takes its app id from it and
	 * InterstitialAds is built with it.
	 */
	AdManager adManager;
	InterstitialAds interstitialAds;

	WebView bannerWebView;

	Typeface ballpointFont;
	Typeface farnazFont;
	Typeface koodakBoldFont;
	Typeface defaultFont;

	AppHelper gameHelper;
	PrefDatabase prefs;
	TextView rankText;
	TextView totalCoinText;
	AutoResizeTextView basketText;
	TextView basketGoldText;
	TextView mineGoldText;
	TextView diamondText;
	RelativeLayout mineGroundItems;
	/**
	 * Set in onCreate to 30% of the screen height, for example 576 px on a 1920 px tall screen.
	 */
	int mineGroundHeight;
	LinearLayout admobLayout;

	FrameLayout toastLayout;

	TextSwitcher sokhananSwitcher;
	CountDownTimer countDownTimer;
	/**
	 * Index into sokhananTexts, stored under the encrypted "SokhananId" key; -1 means no index has
	 * been stored yet.
	 */
	int sokhananIndex;
	String[] sokhananTexts;

	Handler timerHandler;
	Runnable timerRunnable;

	int[] screenSize;

	/**
	 * Tied to the main looper so adRefreshRunnable runs on the UI thread; onDestroy removes its
	 * pending callback.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Delay before onResume first posts adRefreshRunnable.
	 */
	private static final long AD_REFRESH_INTERVAL_MS = 500;
	private Runnable adRefreshRunnable;

	/**
	 * Starts at -1 so the first updateRankText call writes the text, unless getRank itself returns
	 * -1.
	 */
	int lastRankValue = -1;

	private AdView bannerAdView;
	/**
	 * Fallback returned by getBannerAdUnitId when the stored unit id is missing or "0".
	 */
	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	boolean isAdLoaded = false;

	double mineGoldRate = 0;
	double diamondRate = 0;
	/**
	 * Stays 0 until onCreate runs; onBackPressed measures the time since opening from it and
	 * requires it to be above a fixed threshold.
	 */
	long startTime = 0;

	@Override
	protected void attachBaseContext(Context newBase)
	{
		// The locale wrapper is applied first and Calligraphy wraps its result, so font injection
		// sits on top of the locale-adjusted context.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(newBase)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order matters: MobileAds.initialize needs adManager's AdMob app id, so adManager
		// must exist before the SDK calls.
		adManager = new AdManager(this, getApplicationContext());
		AppBrain.init(this);
		MagnetSDK.initialize(getApplicationContext());
		MobileAds.initialize(this, adManager.getAdMobAppId());

		setContentView(R.layout.ads_gift_activity);
		FlurryAgent.logEvent( "Ads Gift Activity", true );

		gameHelper = new AppHelper(this, getApplicationContext());
		prefs = PrefDatabase.getInstance(getApplicationContext());

		TapsellConfiguration tapsellConfiguration = new TapsellConfiguration(getApplicationContext());
		tapsellConfiguration.setDebugMode(false);
		Tapsell.initialize(getApplicationContext(), tapsellConfiguration, AppConfig.tapsellKey);
		Tapsell.setMaxAllowedBandwidthUsagePercentage(getApplicationContext(), 100);

		bannerWebView = (WebView) findViewById(R.id.banner_webview);

		// Time the activity was opened, used for the exit ad
		startTime = System.currentTimeMillis();

		// The listener and event names are set right after construction, before onResume can call
		// onAppResumed on it.
		interstitialAds = new InterstitialAds(this, adManager, 2);
		// The event-name pairs are passed to InterstitialAds for its own logging of interstitial
		// shows.
		interstitialAds.setEventNames(
				"In App Ads Show", "in_app_ads_show",
				"In App Ads Show Preload", "in_app_ads_show_preload"
		);
		interstitialAds.setListener(new AdsInterstitialListener(this));

		// Load fonts based on language
		String defaultFontName = LocaleHelper.isPersian(getApplicationContext())
				? "" : "DEFAULT";
		defaultFont = AppHelper.loadFont(getApplicationContext(), defaultFontName);
		ballpointFont = AppHelper.loadFont(getApplicationContext(),
				LocaleHelper.isPersian(getApplicationContext())
						? "AMassirBallpoint.ttf" : "DEFAULT");
		farnazFont = AppHelper.loadFont(getApplicationContext(),
				LocaleHelper.isPersian(getApplicationContext())
						? "BFarnaz.ttf" : "DEFAULT");
		koodakBoldFont = AppHelper.loadFont(getApplicationContext(),
				LocaleHelper.isPersian(getApplicationContext())
						? "BKoodakBold.ttf" : "DEFAULT");

		final FrameLayout rankBtn = (FrameLayout) findViewById(R.id.btn_rank);
		LinearLayout freeBtn = (LinearLayout) findViewById(R.id.btn_free_sekke);
		ImageView freeIcon = (ImageView) findViewById(R.id.free_coin_img);
		FrameLayout buySekkeBtn = (FrameLayout) findViewById(R.id.btn_buy_sekke);
		ImageView buySekkeBtnImg = (ImageView) findViewById(R.id.buy_coin_img);
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.main_toolbar);
		ImageView rankImg = (ImageView) findViewById(R.id.rank_img);
		rankText = (TextView) findViewById(R.id.tv_rank);
		totalCoinText = (TextView) findViewById(R.id.total_coin);
		mineGroundItems = (RelativeLayout) findViewById(R.id.mine_ground_items);
		basketText = (AutoResizeTextView) findViewById(R.id.tv_basket);
		basketGoldText = (TextView) findViewById(R.id.tv_basket_gold);
		mineGoldText = (TextView) findViewById(R.id.tv_TotalMineGold);
		diamondText = (TextView) findViewById(R.id.tv_TotalDiamond);
		admobLayout = (LinearLayout) findViewById(R.id.AdmobLayout);

		TextView existing = (TextView) findViewById(R.id.tv_existing);
		existing.setTypeface(farnazFont);

		basketText.setTypeface(farnazFont);
		basketText.setMinTextSize(10);
		basketText.setText(getString(R.string.wagon_empty_please_wait));
		basketGoldText.setText("0");
		mineGoldRate = 0f;
		diamondRate = 0f;

		// If the stored value is not numeric, the exception is only printed and the text view
		// keeps its layout text. Other exception types are not caught here.
		try {
			String storedMineGold = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0")));
			int mineGold = Integer.parseInt(storedMineGold);
			mineGoldText.setText("" + mineGold);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			String storedDiamonds = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0")));
			int diamonds = Integer.parseInt(storedDiamonds);
			diamondText.setText("" + diamonds);

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		toastLayout = (FrameLayout) findViewById(R.id.toast_buy_coin);
		toastLayout.setVisibility(View.GONE);
		AutoResizeTextView toastText = (AutoResizeTextView) findViewById(R.id.tv_toast1);
		toastText.setTypeface(koodakBoldFont);
		toastText.setLineSpacing(0f, 1.3f);
		ImageView toastCloseBtn = (ImageView) findViewById(R.id.btn_toast_close);
		ImageView toastVideoBtn = (ImageView) findViewById(R.id.btn_toast_video);
		toastCloseBtn.setOnClickListener(new AdsGiftToastCloseClickListener(this));
		toastVideoBtn.setOnClickListener(new AdsGiftBuyCoinClickListener(this));

		LinearLayout basketButton = (LinearLayout) findViewById(R.id.btn_basket);
		FrameLayout basketFrame = (FrameLayout) findViewById(R.id.basket_frame);
		basketButton.setOnClickListener(new AdsGiftBasketClickListener(this, basketFrame));

		mineGroundItems.setOnClickListener(new AdsGiftNoopClickListener(this));

		TextView changeMineGoldBtn = (TextView) findViewById(R.id.btn_ChangeMineToGold);
		changeMineGoldBtn.setTypeface(farnazFont);
		changeMineGoldBtn.setOnClickListener(new AdsGiftChangeMineGoldClickListener(this));

		// Initialize screen size
		screenSize = AppHelper.getScreenSize(this);
		// Rank image side is the screen width divided by 4.7. For example, 1080 px gives 229 px;
		// the toolbar then gets 229*0.7 = 160 px and the rank padding 229*0.07 = 16 px.
		int h = (int) ((screenSize[0] / 4.7f));
		ViewGroup.LayoutParams params = rankImg.getLayoutParams();
		params.width = h;
		params.height = h;
		rankImg.setLayoutParams(params);

		// Both coin buttons are the screen width divided by 3.7. For 1080 px that is 291 px wide,
		// with heights 291*0.32024 = 93 px and 291*0.331 = 96 px.
		int w = (int) (screenSize[0] / 3.7);
		params = freeIcon.getLayoutParams();
		params.width = w;
		params.height = (int) (w * 0.32024);
		freeIcon.setLayoutParams(params);

		w = (int) (screenSize[0] / 3.7);
		params = buySekkeBtnImg.getLayoutParams();
		params.width = w;
		params.height = (int) (w * 0.331);
		buySekkeBtnImg.setLayoutParams(params);

		params = topLayout.getLayoutParams();
		params.height = (int) ((h) * 0.7f);
		topLayout.setLayoutParams(params);

		h = (int) (h * 0.07f);
		Log.d("AAA", "total_rank h=" + h);

		rankText.setTypeface(ballpointFont);
		rankText.setPadding(0, h, 0, 0);
		totalCoinText.setTypeface(ballpointFont);

		// The basket button is 10% of the screen height, for example 192 px on a 1920 px screen.
		int height = (int) (screenSize[1] * 0.10);
		params = basketButton.getLayoutParams();
		params.height = height;
		basketButton.setLayoutParams(params);

		LinearLayout groundLayout = (LinearLayout) findViewById(R.id.mine_ground);
		mineGroundHeight = (int) (screenSize[1] * 0.30);
		params = groundLayout.getLayoutParams();
		params.height = mineGroundHeight;
		groundLayout.setLayoutParams(params);

		sokhananSwitcher = (TextSwitcher) findViewById(R.id.sokhanan);
		Animation animationIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation animationOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		sokhananSwitcher.setInAnimation(animationIn);
		sokhananSwitcher.setOutAnimation(animationOut);
		sokhananSwitcher.setFactory(new AdsGiftTextFactory(this));

		sokhananTexts = this.getResources().getStringArray(R.array.SOKHANAN);
		// The quote index is kept across visits. If none is stored yet, a random index from 0 to
		// length-1 is picked and saved, so later onCreate calls show the same quote.
		sokhananIndex = prefs.getInt(UpdateChecker.encrypt("SokhananId"), -1);
		if (sokhananIndex == -1) {
			sokhananIndex = AppHelper.randomInRange(0, (sokhananTexts.length - 1));
			prefs.putInt(UpdateChecker.encrypt("SokhananId"), sokhananIndex);
		}
		sokhananSwitcher.setText(sokhananTexts[sokhananIndex]);

		// start count down for Sokhanan
		startCountdown();

		ImageView shareBtn = (ImageView) findViewById(R.id.btn_sokhanan_share);
		shareBtn.setOnClickListener(new AdsGiftShareClickListener(this));

		ImageView prevBtn = (ImageView) findViewById(R.id.btn_sokhanan_prev);
		prevBtn.setOnClickListener(new PreviousSokhananClickListener(this));

		ImageView nextBtn = (ImageView) findViewById(R.id.btn_sokhanan_next);
		nextBtn.setOnClickListener(new NextSokhananClickListener(this));

		// Update coin display
		addCoins(0);

		// Initialize button listeners
		rankBtn.setOnClickListener(new AdsGiftRankClickListener(this, rankBtn));
		buySekkeBtn.setOnClickListener(new AdsGiftToolbarBuyCoinClickListener(this, buySekkeBtn));
		freeBtn.setOnClickListener(new AdsGiftFreeCoinClickListener(this, freeIcon));

		// The flag is written before the dialog opens, so the help dialog appears only on the
		// first visit. Unlike the other keys, this one is not encrypted.
		int showGiftHelpPopup = prefs.getInt("showGiftHelpPopup", 0);
		if (showGiftHelpPopup == 0) {
			prefs.putInt("showGiftHelpPopup", 1);

			showGiftHelpDialog();
		}

		// The toast runnable is posted 2 seconds after creation through groundLayout's queue.
		groundLayout.postDelayed(new AdsGiftShowToastRunnable(this), 2000);
	}

	/**
	 * Decrypts the stored banner unit id and returns BANNER_AD_UNIT_ID when decryption yields null
	 * or "0".
	 */
	private String getBannerAdUnitId() {
		String encryptedBannerId = prefs.getString(
			UpdateChecker.encrypt("AdMob_AdUnit_Banner_Miner"),
			UpdateChecker.encrypt("0")
		);
		String bannerId = UpdateChecker.decrypt(encryptedBannerId);
		return (bannerId != null && !bannerId.equals("0")) ? bannerId : BANNER_AD_UNIT_ID;
	}

	/**
	 * The AdView is built and its load requested before it is attached to the container.
	 */
	void loadBannerAd() {
		// A new AdView is created on every call, and onResume calls this method. The previous one
		// is destroyed and the container emptied first, so only the latest banner is attached.
		if (bannerAdView != null) bannerAdView.destroy();
		bannerAdView = new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(getBannerAdUnitId());
		bannerAdView.setAdListener(new BannerAdListener(this));
		bannerAdView.loadAd(AdManager.buildAdRequest(prefs));

		if (admobLayout != null) {
			admobLayout.removeAllViews();
			// onResume sets the container VISIBLE just before calling this method, and this line
			// sets it back to GONE. The banner therefore stays hidden until something else makes
			// the container visible.
			admobLayout.setVisibility(View.GONE);
			LinearLayout.LayoutParams admobParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
			);
			admobLayout.addView(bannerAdView, 0, admobParams);
		}
	}

	/**
	 * Slides the toast out. The listener is attached right after startAnimation, which still takes
	 * effect because the animation begins on the next frame.
	 */
	void hideToast(){
		Animation animHide = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.trans_bottom_out);
		toastLayout.clearAnimation();
		toastLayout.startAnimation(animHide);
		animHide.setAnimationListener(new AdsGiftAnimationListener(this));
	}

	/**
	 * Clears any running toast animation, then slides the toast in after a 20 ms offset; coinCount
	 * is handed to the slide-in listener.
	 */
	void showToast(double coinCount){
		toastLayout.clearAnimation();

		Animation animShow = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.trans_bottom_in);
		animShow.setStartOffset(20);
		toastLayout.startAnimation(animShow);
		animShow.setAnimationListener(new AdsGiftSlideInListener(this, coinCount));
	}

	/**
	 * Read-modify-write through gameHelper, with no bound on the value. For example, 150 stored
	 * coins plus 20 stores "170", then the text pulses to 170; a negative argument subtracts.
	 */
	void addCoins(int coins) {
		int currentCoins = gameHelper.getCoins();
		currentCoins += coins;
		gameHelper.setCoins(currentCoins + "");
		updateCoinText(1);
	}

	/**
	 * Updates only the stored diamond count; no text view is refreshed here.
	 */
	void addDiamonds(int diamonds) {
		int currentDiamonds = gameHelper.getDiamonds();
		currentDiamonds += diamonds;
		gameHelper.setDiamonds(currentDiamonds + "");
	}

	/**
	 * Compares the displayed number with the stored coins and returns early when they match. With
	 * animation 1, the text scales to 1.3x over 200 ms and reverses once, for 400 ms in total.
	 */
	void updateCoinText(int animation) {
		int currentText = Integer.parseInt(totalCoinText.getText().toString().trim());
		int currentCoins = gameHelper.getCoins();
		if (currentText == currentCoins)
			return;

		if (animation == 1) {
			ScaleAnimation animScale = new ScaleAnimation(
					1f, 1.3f, 1f, 1.3f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animScale.setDuration(200);
			animScale.setRepeatCount(1);
			animScale.setRepeatMode(ScaleAnimation.REVERSE);
			animScale.setFillAfter(true);
			totalCoinText.startAnimation(animScale);
		}
		totalCoinText.setText(currentCoins + "");
	}

	void cancelTimerTask() {
		if (timerHandler != null && timerRunnable != null) {
			timerHandler.removeCallbacks(timerRunnable);
		}
	}

	/**
	 * A new Handler is made on each call, bound to the calling thread's looper, which is the main
	 * thread from onResume. The delay is random, between 3000 and 15000 ms; cancelTimerTask in
	 * onPause and onDestroy removes it.
	 */
	void scheduleTimerTask() {
		timerHandler = new Handler();
		timerRunnable = new TimerTaskRunnable(this);
		timerHandler.postDelayed(timerRunnable, AppHelper.randomInRange(3000, 15000));
	}

	/**
	 * Counts down 10 seconds and ticks each second; the countdown object gets this activity.
	 */
	void startCountdown() {
		// start count down when activity created
		countDownTimer = new SokhananCountdown(this, (1000 * 10), 1000);
		countDownTimer.start();
	}

	public void showChangeMineGoldDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.popup_change_mine_gold);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.show();
		// The window attributes are applied after show(), so the full-screen width and height
		// replace the size the dialog window gets when it is shown.
		window.setAttributes(wmlp);

		TextView totalGoldText = (TextView) dialog.findViewById(R.id.tv_TotalCoin);
		// These locals shadow the activity's fields of the same name, so the spend listeners
		// receive the dialog's views, not the screen's.
		TextView mineGoldText = (TextView) dialog.findViewById(R.id.tv_TotalMineGold);
		TextView diamondText = (TextView) dialog.findViewById(R.id.tv_TotalDiamond);

		// Reads the same encrypted keys as onCreate, but without a try block.
		int currentMineGold = Integer.parseInt(UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"))));
		int currentDiamond = Integer.parseInt(UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0"))));

		totalGoldText.setText(this.getString(R.string.all_coins) + ": " + gameHelper.getCoins());
		mineGoldText.setText(currentMineGold + "");
		diamondText.setText(currentDiamond + "");

		ImageView btnExit = (ImageView) dialog.findViewById(R.id.btn_close);
		btnExit.setOnClickListener(new AdsGiftDismissListener(this, dialog));

		TextView btnChangeMineGoldToCoin = (TextView) dialog.findViewById(R.id.btn_ChangeMineGoldToCoin);
		TextView btnChangeDiamondToCoin = (TextView) dialog.findViewById(R.id.btn_ChangeDiamondToCoin);
		btnChangeMineGoldToCoin.setOnClickListener(new MineGoldSpendListener(this, mineGoldText, totalGoldText));
		btnChangeDiamondToCoin.setOnClickListener(new DiamondSpendListener(this, diamondText, totalGoldText));

		dialog.setOnCancelListener(new AdsGiftCancelListener(this));
	}

	/**
	 * Same full-screen transparent dialog setup as the mine-gold dialog, with only a close button
	 * wired.
	 */
	public void showGiftHelpDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.ads_gift_help_popup);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.FILL_PARENT;
		dialog.show();
		window.setAttributes(wmlp);

		ImageView btnExit = (ImageView) dialog.findViewById(R.id.btn_close);
		btnExit.setOnClickListener(new HelpCloseListener(this, dialog));
	}

	void closeActivity(boolean isFromAd) {
		AdsGiftActivity.this.finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// All three checks must pass: the interstitial's own timing rule, startTime above a fixed
		// threshold, and enough elapsed seconds. For example, if the activity opened 45 s ago and
		// the period is 30, then 45 >= 30 passes, and if an ad is ready it is shown and the
		// activity is not finished here.
		if (interstitialAds.isTimeValidToDisplay()
				&& startTime > 1.3789937E12F
				&& (System.currentTimeMillis() - startTime) / 1000.0 >= adManager.getSliderBackPressPeriod()) {
			if (interstitialAds.hasAd()) {
				interstitialAds.showAd(1, "Exit Ads Show", "exit_ads_show");
				return;
			}
		}
		closeActivity(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTimerTask();
		if (countDownTimer != null)
			countDownTimer.cancel();
		// The ad-refresh runnable is removed so it does not run after the activity is destroyed.
		handler.removeCallbacks(adRefreshRunnable);
		adManager.stopAds();
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelTimerTask();
		adManager.onPauseAds();
		interstitialAds.pauseAds();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Tells the interstitial helper that the screen is returning from the back stack rather
		// than starting fresh.
		interstitialAds.markLaunchedFromHistory();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("AAA", "onResume About");

		scheduleTimerTask();
		updateCoinText(0);
		updateRankText(0);

		// A new refresh runnable is created on every resume and replaces the field that onDestroy
		// uses to remove it.
		adRefreshRunnable = new AdsGiftRefreshRunnable(this);
		adManager.onResumeAds();

		if (adManager.isAdsEnabled() && adManager.isAppPublishVersionOk()) {
			AdManager.setupWebView(bannerWebView, this);

			handler.postDelayed(adRefreshRunnable, AD_REFRESH_INTERVAL_MS);

			if (adManager.isMiningGoogleAdsEnabled()) {
				admobLayout.setVisibility(View.VISIBLE);
				loadBannerAd();
			} else {
				admobLayout.setVisibility(View.GONE);
			}
		} else {
			// When ads are off or the publish-version check fails, the web banner is cleared and
			// hidden instead.
			bannerWebView.loadUrl("about:blank");
			bannerWebView.setVisibility(View.GONE);
		}

		// Runs last, after the listener and event names set in onCreate are in place.
		interstitialAds.onAppResumed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession( this );
		adManager.stopAds();
		interstitialAds.pauseAds();
	}

	/**
	 * Skips work when the rank has not changed. A rank of 0 is shown as "-", and animation 1 gives
	 * the same 1.3x pulse as the coin text.
	 */
	void updateRankText(int animation) {
		int rank = gameHelper.getRank();
		if (lastRankValue == rank)
			return;
		lastRankValue = rank;

		if (animation == 1) {
			ScaleAnimation animRank = new ScaleAnimation(
					1f, 1.3f, 1f, 1.3f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			animRank.setDuration(200);
			animRank.setRepeatCount(1);
			animRank.setRepeatMode(ScaleAnimation.REVERSE);
			animRank.setFillAfter(true);
			rankText.startAnimation(animRank);
		}

		if (rank == 0)
			rankText.setText("-");
		else
			rankText.setText(rank + "");
	}
}
