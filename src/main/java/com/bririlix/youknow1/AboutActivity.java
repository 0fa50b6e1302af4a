/*
 * Shows the about screen: a toolbar with the player's coin total and rank, and buttons for rank,
 * free coins, buying coins and sending feedback. onCreate sizes the toolbar images from the screen
 * size, wires each button to its own click listener, and syncs the coin label through addCoins(0).
 * onResume re-reads coins and rank without animating, so values changed on other screens appear on
 * return. Coins live in the AppHelper store, not in the label: refreshCoinText compares the number
 * the label shows with the stored total and changes it only when they differ.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import com.bririlix.youknow1.util.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AboutActivity extends Activity {

	/**
	 * Starts at -1 so the first refreshRankText call writes the label unless getRank itself
	 * returns -1.
	 */
	int lastRank = -1;
	Typeface typeface;
    AppHelper coinStore;
    AdManager adHelper;

    TextView rankText;
    TextView coinText;

	/**
	 * Adds addCoin to the stored total, saves it as a string and refreshes the label in pulsing
	 * mode. A call with 0 only resyncs the label with the store.
	 */
	void addCoins(int addCoin)
	{
		int coins = coinStore.getCoins() + addCoin;
		coinStore.setCoins(""+coins);
		refreshCoinText(1);
	}

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale wrapper is applied to the base context first, and the font wrapper then wraps
        // that localized context.
        Context localeContext = LocaleHelper.wrap(newBase);
        super.attachBaseContext(CalligraphyContextWrapper.wrap(localeContext));
    }

	/**
	 * Mode 1 pulses the label, scaling it to 1.3x and back over two 200 ms halves, before writing
	 * the new total; any other mode writes it without animation.
	 */
	void refreshCoinText(int mode)
	{

		int prev_total_coin = Integer.parseInt(coinText.getText().toString().trim());
		int total_coin = coinStore.getCoins();

		// Returns when the label already shows the stored total, so an unchanged value never
		// animates or rewrites.
		if(prev_total_coin == total_coin)
			return;

		if(mode == 1) {
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(200L);
			scaleAnimation.setRepeatCount(1);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
			scaleAnimation.setFillAfter(true);
			coinText.startAnimation(scaleAnimation);
		}

		coinText.setText("" + total_coin);
	}

	void refreshRankText(int mode)
	{
		// Unlike the coin label, the rank last shown is cached in lastRank instead of being read
		// back from the view.
		int rank = coinStore.getRank();
		if(lastRank==rank)
			return;

		lastRank = rank;

		if(mode == 1)
		{
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(200L);
			scaleAnimation.setRepeatCount(1);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
			scaleAnimation.setFillAfter(true);
			rankText.startAnimation(scaleAnimation);
		}

		// A rank of 0 is shown as a dash; any other value is shown as its number.
		if(rank == 0)
			rankText.setText("-");
		else
			rankText.setText(""+rank);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        adHelper = new AdManager(this,this.getApplicationContext());

	    setContentView(R.layout.about);

        FlurryAgent.logEvent("About Activity", true);

		coinStore = new AppHelper(this,this.getApplicationContext());
		// The named font file is loaded for the Persian locale; otherwise "DEFAULT" is passed to
		// loadFont.
		typeface = AppHelper.loadFont(this.getApplicationContext(), LocaleHelper.isPersian(this) ? "AMassirBallpoint.ttf" : "DEFAULT");

        FrameLayout rankButton = (FrameLayout) findViewById (R.id.btn_rank);

		LinearLayout btn_sekke = (LinearLayout) findViewById (R.id.btn_free_sekke);
		ImageView btn_sekke_img = (ImageView) findViewById (R.id.free_coin_img);
		FrameLayout btn_buy_sekke = (FrameLayout) findViewById (R.id.btn_buy_sekke);
		ImageView btn_buy_sekke_img = (ImageView) findViewById (R.id.buy_coin_img);

        LinearLayout main_toolbar = (LinearLayout) findViewById (R.id.main_toolbar);
        ImageView rank_img = (ImageView) findViewById (R.id.rank_img);
		rankText = (TextView) findViewById (R.id.tv_rank);

		coinText = (TextView) findViewById (R.id.total_coin);

		TextView appVersion = (TextView) findViewById (R.id.market_ver);
		appVersion.setText(getString(R.string.version)+" 1.6");

		TextView marketName = (TextView) findViewById (R.id.market_name);
		marketName.setText(AppHelper.getMarketName(this));

        int[] dimen = AppHelper.getScreenSize(this);
        
        // Sizes scale with the first screen dimension. For 1080, 1080 / 4.7 truncates to a 229 px
        // square rank image.
        int rank_size = 	(int) (dimen[0] / 4.7F);
		ViewGroup.LayoutParams params = rank_img.getLayoutParams();
		params.width = 		rank_size;
		params.height= 		rank_size;
		rank_img.setLayoutParams(params);

		// Both coin images are that dimension divided by 3.7 wide, with heights at fixed ratios.
		// For 1080 the width is 291, the free-coin height 93 and the buy height 96.
		int sekke_free_size = 	(int) (dimen[0] / 3.7);
		params = btn_sekke_img.getLayoutParams();
		params.width = 		sekke_free_size;
		params.height= 		(int) (sekke_free_size*0.32024);
		btn_sekke_img.setLayoutParams(params);

		int sekke_buy_size = 	(int) (dimen[0] / 3.7);
		params = btn_buy_sekke_img.getLayoutParams();
		params.width = 		sekke_buy_size;
		params.height= 		(int) (sekke_buy_size*0.331);
		btn_buy_sekke_img.setLayoutParams(params);

		params = main_toolbar.getLayoutParams();
		// The toolbar is 70% of the rank image size, for example 160 for 229.
		params.height= 		(int) (rank_size*0.7F);
		main_toolbar.setLayoutParams(params);

		// The rank number's top padding is 7% of the rank image size, for example 16 for 229.
		int total_rank_h = (int) (rank_size*0.07F);

		Log.d("AAA", "total_rank h=" + total_rank_h);

		rankText.setTypeface(typeface);
		rankText.setPadding(0, total_rank_h, 0, 0);
		coinText.setTypeface(typeface);

		// Must come after coinText is looked up, because refreshCoinText parses its current text.
		// The layout's initial text has to be an integer, or parseInt throws.
		addCoins(0);

        rankButton.setOnClickListener(new AboutRankClickListener(this,rankButton));
        btn_buy_sekke.setOnClickListener(new AboutBuyCoinClickListener(this,btn_buy_sekke));
        btn_sekke.setOnClickListener(new AboutFreeCoinClickListener(this, btn_sekke_img));
		TextView sendMail = (TextView) findViewById (R.id.btn_send_email);
		sendMail.setOnClickListener(new AboutFeedbackClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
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

	@Override
	public void onResume() {
		super.onResume();

        Log.d("AAA","onResume About");

        // Mode 0 updates both labels silently when the values changed while another screen was in
        // front.
        refreshCoinText(0);
		refreshRankText(0);

	}


    @Override
    protected void onStart()
    {
        super.onStart();
        // The analytics session opened here is closed in onStop, so it spans the time the activity
        // is visible.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
