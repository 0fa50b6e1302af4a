/*
 * Shows the win screen. It sizes the toolbar and button images from the screen width, shows the
 * stored coin total and rank, and plays a timed chain of five text animations over a fading
 * overlay. Coins, rank and sounds come from the AppHelper coinStore created in onCreate.
 * updateTotalCoin and updateRank redraw their views only when the stored value differs, optionally
 * with a pulse. onResume refreshes both silently, and onStart and onStop bracket a Flurry session.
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
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WinActivity extends Activity  {

    /**
     * Assigned in onCreate before any update method or click listener uses it.
     */
    AppHelper coinStore;

    private PrefDatabase appSettings;


	TextView rankText ,totalCoinText;
	/**
	 * Starts at -1, so the first updateRank writes the text for any rank other than -1.
	 */
	int shownRank =-1;
	AdManager adManager;
	/**
	 * Chosen in onCreate by locale: Persian gets bundled font files, and other locales pass the
	 * name "DEFAULT" to AppHelper.loadFont.
	 */
	Typeface rankFont ,winFont;


    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper's wrapper is applied first and Calligraphy's goes around it, so Calligraphy
        // wraps the locale-adjusted context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(newBase)));

    }

    /**
     * Adds coinToAdd to the stored coins, saves the sum as a string through setCoins, then redraws
     * the total with the pulse. The int sum is not range-checked.
     */
    void addCoinsAndAnimate(int coinToAdd){
		int currentCoin = coinStore.getCoins();
		currentCoin += coinToAdd;
		coinStore.setCoins(currentCoin + "");
		updateTotalCoin(1);
    }

	void updateTotalCoin(int animate){
		// The shown text must be a plain integer after trimming, or parseInt throws. This includes
		// the layout's initial text, since onCreate calls this before anything else sets it.
		final int prevCoin = Integer.parseInt(totalCoinText.getText().toString().trim());
		final int newCoin = coinStore.getCoins();
		// Returns early when the shown and stored values match, so nothing animates. For example,
		// 120 shown and 120 stored does nothing, while 120 shown and 170 stored pulses and writes
		// 170.
		if(prevCoin == newCoin) return;
        if(animate == 1) {
            // Pulse: scales to 130% around the centre for 200 ms, then the REVERSE repeat returns
            // it to full size.
            ScaleAnimation anim = new ScaleAnimation(
                    1f, 1.3f, 1f, 1.3f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f
            );
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            totalCoinText.startAnimation(anim);
        }
            // Written even when animate is 0, so silent refreshes still update the text.
            totalCoinText.setText(newCoin + "");
    }

	void updateRank(int animate){
		final int newRank = coinStore.getRank();
		// Unlike the coin total, this compares against the cached shownRank rather than the text,
		// and updates the cache before drawing.
		if(shownRank == newRank) return;
		shownRank = newRank;
        if(animate == 1) {
            ScaleAnimation anim = new ScaleAnimation(
                    1f, 1.3f, 1f, 1.3f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f
            );
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            rankText.startAnimation(anim);
        }
		// Rank 0 is shown as "-"; any other value is shown as its number.
		rankText.setText( (newRank==0?"-":newRank+""));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		adManager = new  AdManager(this,getApplicationContext());
        setContentView(R.layout.win);
        // The true flag makes this a timed Flurry event.
        FlurryAgent.logEvent("Win Activity",true);

        // Must exist before addCoinsAndAnimate and the click listeners below use it.
        coinStore = new AppHelper(this,getApplicationContext());
        appSettings = PrefDatabase.getInstance(getApplicationContext());

		String rankFontName = LocaleHelper.isPersian(getApplicationContext())?"AMassirBallpoint.ttf":"DEFAULT";
		rankFont = AppHelper.loadFont(getApplicationContext(), rankFontName);

		String winFontName = LocaleHelper.isPersian(getApplicationContext())?"ARezvanFat.ttf":"DEFAULT";
		winFont = AppHelper.loadFont(getApplicationContext(), winFontName);


        FrameLayout btnRank = findViewById(R.id.btn_rank);
        LinearLayout btnFreeCoin = findViewById(R.id.btn_free_sekke);
        ImageView freeCoinImg = findViewById(R.id.free_coin_img);
        FrameLayout btnBuyCoin = findViewById(R.id.btn_buy_sekke);
        ImageView buyCoinImg = findViewById(R.id.buy_coin_img);
        LinearLayout toolbar = findViewById(R.id.main_toolbar);
        ImageView rankImg = findViewById(R.id.rank_img);
        rankText = findViewById(R.id.tv_rank);
        totalCoinText = this.findViewById(R.id.total_coin);

        //------------------  CALC  --------------------//
        int totalWidth = AppHelper.getScreenSize(this)[0];

        // The rank icon is a square of screen width / 4.7; for example, 1080 px gives 229 px. This
        // h also sets the toolbar height and the rank text padding below.
        int h = (int) (totalWidth  / 4.7f);
        ViewGroup.LayoutParams lp = rankImg.getLayoutParams();
        lp.width=h;
        lp.height=h;
        rankImg.setLayoutParams(lp);

        // Each coin button image is width / 3.7 wide; 1080 gives 291, and the free-coin height is
        // 291 * 0.32024 = 93.
        int w = (int)(totalWidth / 3.7);
        lp = freeCoinImg.getLayoutParams();
        lp.width=w;
        lp.height=(int)(w*0.32024);
        freeCoinImg.setLayoutParams(lp);

        w = (int)(totalWidth / 3.7);
        lp = buyCoinImg.getLayoutParams();
        lp.width=w;
        // Same width with a 0.331 height ratio; 291 gives 96.
        lp.height=(int)(w * 0.331);
        buyCoinImg.setLayoutParams(lp);

        lp = toolbar.getLayoutParams();
        // The toolbar is 70% of h; 229 gives 160.
        lp.height=(int)(h * 0.70f);
        toolbar.setLayoutParams(lp);

        // The rank text's top padding is 7% of h; 229 gives 16.
        int total_rank_h = (int)(h * 0.07f);
        Log.d("AAA", "total_rank h="+total_rank_h );
		rankText.setTypeface(rankFont);
		rankText.setPadding(0,total_rank_h,0,0);
        totalCoinText.setTypeface(rankFont);

		// Adding 0 leaves the stored coins unchanged; the call syncs the total text with the
		// stored value, pulsing if they differ.
		addCoinsAndAnimate(0);

        btnRank.setOnClickListener(new WinRankClickListener(this,btnRank));

        btnBuyCoin.setOnClickListener(new WinBuyCoinClickListener(this,btnBuyCoin));

        btnFreeCoin.setOnClickListener(new WinFreeCoinClickListener(this,freeCoinImg));

        findViewById(R.id.btn_send_email).setOnClickListener(new WinRateClickListener(this));

        // Sound 12 plays as the screen opens, while the animations below run.
        coinStore.playSound(12);


		final TextView winText0 =(TextView)findViewById(R.id.win_text0);
		final TextView winText1 =(TextView)findViewById(R.id.win_text1);
		final TextView winText2 =(TextView)findViewById(R.id.win_text2);
		final TextView winText3 =(TextView)findViewById(R.id.win_text3);
		final TextView winText4 =(TextView)findViewById(R.id.win_text4);
		winText0.setTypeface(winFont);
		winText1.setTypeface(winFont);
		winText2.setTypeface(winFont);
		winText3.setTypeface(winFont);
		winText4.setTypeface(winFont);

        ImageView bgImg = (ImageView) findViewById(R.id.final_win_overlay);
        // The overlay fade starts at once. The first text uses the resource's own timing, and the
        // others get start offsets of 2.5 s, 5 s, 7 s and 9 s, each with its own listener.
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.win_overlay_fade);
        bgImg.startAnimation(a);

            a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.win_anim1);
            winText0.startAnimation(a);
            // Listeners are attached after startAnimation; this works because each animation only
            // begins on a later frame.
            a.setAnimationListener(new WinText0Listener(this));
            //=-------------- 2nd anim ----------------
            a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.win_anim1);
            // A fresh Animation is loaded for every text, since one shared instance would carry a
            // single offset and listener for all views.
            a.setStartOffset(2500);
            winText1.startAnimation(a);
        a.setAnimationListener(new WinText1Listener(this));

        //=-------------- 3rd anim ----------------
        a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.win_anim2);
        a.setStartOffset(5000);
        winText2.startAnimation(a);
        a.setAnimationListener(new WinText2Listener(this));

        //=-------------- 4th anim ----------------
        a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.win_anim3);
        a.setStartOffset(7000);
        winText3.startAnimation(a);
        a.setAnimationListener(new WinText3Listener(this));

        //=-------------- 5th anim ----------------
        a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.win_anim_final);
        a.setStartOffset(9000);
        winText4.startAnimation(a);
        a.setAnimationListener(new WinText4Listener(this));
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
        
		//update coins and rank
		Log.d("AAA", "onResume" );
		// Both methods skip unchanged values, so a return to this screen only redraws what changed
		// while it was hidden.
		updateTotalCoin(0);
		updateRank(0);
    }


	@Override
    protected void onStart() {
        super.onStart();
		// The Flurry session opens here and closes in onStop, so it covers the time the screen is
		// visible.
		FlurryAgent.onStartSession(this);
    }

	@Override
   protected void onStop() {
       super.onStop();
       FlurryAgent.onEndSession(this);
   }

}
