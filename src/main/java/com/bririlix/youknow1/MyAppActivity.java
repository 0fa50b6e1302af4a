/*
 * Shows the player's rank, coin total and a list, and sizes its toolbar images from screenSize[0].
 * helper reads and writes coins and rank; refreshCoinView and refreshRankView copy those values
 * into the two text views, and they animate only when a value has changed. onCreate wires the
 * buttons and list, onResume refreshes without animation, and onStart and onStop open and close a
 * Flurry session. coinView must already hold an integer when addCoin runs, because refreshCoinView
 * parses its text.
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
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyAppActivity extends Activity {
    /**
     * Text views for rank and coin total, found in onCreate before addCoin(0) first reads
     * coinView.
     */
    TextView rankView, coinView;
    private PrefDatabase settingsStore;
    /**
     * Starts at -1, so the first refresh differs from any rank other than -1 and writes the text.
     */
    int rankCache = -1;
    boolean canUpdate = true;
    boolean isBusy = false;
    long lastTime = 0;
    /**
     * Both typefaces depend on locale: under Persian they are PYekan and AMassirBallpoint,
     * otherwise DEFAULT.
     */
    Typeface persianTypeface, englishTypeface;
    AppHelper helper;
    /**
     * The locale wrapper is applied first and Calligraphy wraps the result, so fonts are resolved
     * on the locale-adjusted context.
     */
    @Override
    protected void attachBaseContext(Context newBase)
    {
        Context wrappedCtx = LocaleHelper.wrap(newBase);
        super.attachBaseContext(CalligraphyContextWrapper.wrap(wrappedCtx));
    }



    /**
     * Stores the new total as a string and refreshes with animation; for example 50 coins plus cnt
     * 10 stores "60". addCoin(0) in onCreate leaves the total unchanged and only syncs the view.
     */
    void addCoin(int cnt) {
        int coin = helper.getCoins();
        helper.setCoins("" + (coin+cnt));
        refreshCoinView(1);
    }
    void refreshCoinView(int anim) {
        // The current text must parse as an integer, otherwise Integer.parseInt throws
        // NumberFormatException.
        int coin = Integer.parseInt(coinView.getText().toString().trim());
        int coinNew = helper.getCoins();
        // If the shown value already matches, neither the text nor the animation changes.
        if (coin == coinNew) return;
        if (anim == 1) {
            // Grows to 1.3 and back over 400 ms (200 ms each way) around the centre, as a pop on
            // change.
            ScaleAnimation anim2 = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim2.setDuration(200);
            anim2.setRepeatCount(1);
            anim2.setRepeatMode(Animation.REVERSE);
            anim2.setFillAfter(true);
            coinView.startAnimation(anim2);
        }

        coinView.setText("" + coinNew);
    }
    void refreshRankView(int anim) {
        int rank = helper.getRank();
        // The cache, not the view text, decides whether the rank changed.
        if (rankCache == rank) return;
        rankCache = rank;
        if (anim == 1) {
            ScaleAnimation anim2 = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim2.setDuration(200);
            anim2.setRepeatCount(1);
            anim2.setRepeatMode(Animation.REVERSE);
            anim2.setFillAfter(true);
            rankView.startAnimation(anim2);
        }

        // A rank of 0 is shown as a dash.
        if (rank == 0) rankView.setText("-");
        else rankView.setText("" + rank);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_app_activity);
        // Passing true makes this a timed Flurry event.
        FlurryAgent.logEvent("My App Activity" , true);
        helper = new AppHelper(this, getApplicationContext());
        settingsStore = PrefDatabase.getInstance(getApplicationContext());
        persianTypeface = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "PYekan.ttf" : "DEFAULT");
        englishTypeface = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "AMassirBallpoint.ttf" : "DEFAULT");


        FrameLayout btnRank = findViewById(R.id.btn_rank);
        LinearLayout btnFreeCoin = findViewById(R.id.btn_free_sekke);
        ImageView imgFreeCoin = findViewById(R.id.free_coin_img);
        FrameLayout btnBuyCoin = findViewById(R.id.btn_buy_sekke);
        ImageView imgBuyCoin = findViewById(R.id.buy_coin_img);
        LinearLayout toolBar = findViewById(R.id.main_toolbar);
        ImageView imgRank = findViewById(R.id.rank_img);
        rankView = findViewById(R.id.tv_rank);
        coinView = findViewById(R.id.total_coin);



        // For a screenSize[0] of 1080, rank_w is 229 (1080 / 4.7 is 229.79, truncated).
        int[] screenSize = AppHelper.getScreenSize(MyAppActivity.this);
        int rank_w = (int)(screenSize[0] / 4.7f);
        ViewGroup.LayoutParams params = imgRank.getLayoutParams();
        params.width = rank_w;
        params.height = rank_w;
        imgRank.setLayoutParams(params);

        // For 1080, img_w is 291 and the free-coin image height is 93 (291 × 0.32024 = 93.19).
        int img_w = (int)((float)screenSize[0] / 3.7);
        params = imgFreeCoin.getLayoutParams();
        params.width = img_w;
        params.height = (int) (img_w * 0.32024);
        imgFreeCoin.setLayoutParams(params);

        // The same width is recomputed for the buy image, whose height for 1080 is 96 (291 ×
        // 0.331).
        img_w = (int)((float)screenSize[0] / 3.7);
        params = imgBuyCoin.getLayoutParams();
        params.width = img_w;
        params.height = (int) (img_w * 0.331);
        imgBuyCoin.setLayoutParams(params);

        params = toolBar.getLayoutParams();
        // The toolbar height follows the rank image, for example 160 for rank_w 229.
        params.height = (int) (rank_w * 0.7f);
        toolBar.setLayoutParams(params);



        // The top padding of the rank text is 7% of rank_w, for example 16 px for 229.
        int h = (int) (rank_w * 0.07f);
        Log.d("AAA", "total_rank h="+h);
        rankView.setTypeface(englishTypeface);
        rankView.setPadding(0, h, 0, 0);
        coinView.setTypeface(englishTypeface);
        // Syncs coinView with the stored total once the views and the typeface are set.
        addCoin(0);

        btnRank.setOnClickListener(new MyAppRankClickListener(this, btnRank));
        btnFreeCoin.setOnClickListener(new MyAppFreeCoinClickListener(this, imgFreeCoin));
        btnBuyCoin.setOnClickListener(new MyAppBuyCoinClickListener(this, btnBuyCoin));
        ListView listView = findViewById(R.id.ListView);
        // The adapter receives both the application context and this activity.
        listView.setAdapter(new MyAppAdapter(getApplicationContext(), MyAppActivity.this));
        listView.setOnItemClickListener(new MyAppItemClickListener(this));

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

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AAA", "onResume");
        // Refreshes without animation when returning to the screen, so values changed elsewhere
        // appear silently.
        refreshCoinView(0);
        refreshRankView(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Flurry session starts and ends in onStart and onStop, as a pair.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }


}
