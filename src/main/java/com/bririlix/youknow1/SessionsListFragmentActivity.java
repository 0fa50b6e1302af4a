/*
 * Shows one collection of levels as six swipeable pages of 16 levels each, under a header with
 * rank and coins. onCreate picks the collection from the intent and clamps it to a stored limit.
 * It also sizes the header from the screen width and wires the header buttons. onResume refreshes
 * the coins, the rank and the page title. A level tap pulses through LevelClick;
 * afterAnim_LevelClick then maps the page and the button tag to a global level number and opens
 * GameActivity only if that level is unlocked.
 */
package com.bririlix.youknow1;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;
import com.viewpagerindicator.LinePageIndicator;
import com.viewpagerindicator.PageIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SessionsListFragmentActivity extends FragmentActivity {

    SessionsPagerAdapter pagerAdapter;
    ViewPager viewPager;
    PageIndicator pageIndicator;
    /**
     * Only the length is used: it fixes the pager at six pages, which at 16 levels each gives the
     * 96 levels of a collection.
     */
    private static final String[] pageTitles = {"Page 1", "Page 2", "Page 3", "Page 4", "Page 5", "Page 6",};
    /**
     * Starts at -1, so the first refreshRank call updates the text unless the rank it reads is
     * itself -1.
     */
    int shownRank = -1;
    private SessionDatabase databaseHelper;
    private PrefDatabase prefs;
    AppHelper appHelper;
    /**
     * Collection number, counted from 1. Each collection spans 96 levels, so collection 3 starts
     * after level 192.
     */
    int category = 1;
    Typeface primaryFont, secondaryFont;
    TextView rankText, totalCoinText;
    AdManager adManager;
    TextView pageCountText;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this, getApplicationContext());
        setContentView(R.layout.sessions_list_view_pager);
        FlurryAgent.logEvent("Sessions List Activity", true);
        appHelper = new AppHelper(this, getApplicationContext());
        primaryFont = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "AMassirBallpoint.ttf" : "DEFAULT");
        secondaryFont = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "BFarnaz.ttf" : "DEFAULT");
        prefs = PrefDatabase.getInstance(getApplicationContext());

        databaseHelper = SessionDatabase.getInstance(this.getApplicationContext());

        pagerAdapter = new SessionsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
        pageIndicator = indicator;
        indicator.setViewPager(viewPager);
        // Indicator widths are given in dp and scaled to pixels; for example, at density 2.0 the
        // line is 60 px wide.
        final float density = getResources().getDisplayMetrics().density;
        indicator.setSelectedColor(0x88FF0000);
        indicator.setUnselectedColor(0xFF888888);
        indicator.setStrokeWidth(5 * density);
        indicator.setLineWidth(30 * density);

        Intent i = getIntent();
        // Without a "Cat" extra the collection stays 1.
        if (i.hasExtra("Cat")) {
            this.category = i.getIntExtra("Cat", 1);
        }

        int collection_on = 1;
        try {
            // The stored collection limit is read from preferences with a default of 1. If the
            // stored text does not parse, the value stays 1.
            collection_on = Integer.parseInt(UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt("1"))));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A requested collection past the stored limit falls back to 1; for example, Cat 4 with a
        // limit of 2 opens collection 1.
        if (collection_on < category) {
            category = 1;
        }

        int level_to_play = appHelper.getLevel();

        Log.d("AAA", "Cat=" + category + "   level_to_play=" + level_to_play);

        // set custom header
        FrameLayout btn_rank = (FrameLayout) findViewById(R.id.btn_rank);
        LinearLayout btn_free_coin = (LinearLayout) findViewById(R.id.btn_free_sekke);
        ImageView free_coin_img = (ImageView) findViewById(R.id.free_coin_img);
        FrameLayout btn_buy_sekke = (FrameLayout) findViewById(R.id.btn_buy_sekke);
        ImageView buy_coin_img = (ImageView) findViewById(R.id.buy_coin_img);
        LinearLayout main_toolbar = (LinearLayout) findViewById(R.id.main_toolbar);
        ImageView rank_img = (ImageView) findViewById(R.id.rank_img);
        rankText = (TextView) findViewById(R.id.tv_rank);
        totalCoinText = (TextView) findViewById(R.id.total_coin);
        int[] screen = AppHelper.getScreenSize(this);

        // Header sizes follow the screen width. On a 1080 px wide screen the rank image is 229 px
        // square, the toolbar is 160 px tall and the rank text padding is 16 px.
        int rankSize = (int) (screen[0] / 4.7f);
        ViewGroup.LayoutParams lp = rank_img.getLayoutParams();
        lp.width = rankSize;
        lp.height = rankSize;
        rank_img.setLayoutParams(lp);

        // On that screen each coin button is 1080 / 3.7 = 291 px wide, and the fixed height
        // factors give heights of 93 px and 96 px.
        int size = (int) (screen[0] / 3.7);
        lp = free_coin_img.getLayoutParams();
        lp.width = size;
        lp.height = (int) (size * 0.32024);
        free_coin_img.setLayoutParams(lp);

        size = (int) (screen[0] / 3.7);
        lp = buy_coin_img.getLayoutParams();
        lp.width = size;
        lp.height = (int) (size * 0.331);
        buy_coin_img.setLayoutParams(lp);

        lp = main_toolbar.getLayoutParams();
        lp.height = (int) (rankSize * 0.7f);
        main_toolbar.setLayoutParams(lp);

        int h = (int) (rankSize * 0.07f);
        Log.d("AAA", "total_rank h=" + h);
        rankText.setTypeface(primaryFont);
        rankText.setPadding(0, h, 0, 0);

        totalCoinText.setTypeface(primaryFont);
        // Adding zero writes the current count back and, through refreshCoins, shows it with a
        // pulse if the displayed text differs.
        addCoins(0);

        pageCountText = (TextView) findViewById(R.id.tv_page_count);
        pageCountText.setTypeface(secondaryFont);

        // Each header button gets its own listener; the free-coin one receives the inner image
        // rather than the button.
        btn_rank.setOnClickListener(new SessionsListRankClickListener(this, btn_rank));
        btn_buy_sekke.setOnClickListener(new SessionsListBuyCoinClickListener(this, btn_buy_sekke));
        btn_free_coin.setOnClickListener(new SessionsListFreeCoinClickListener(this, free_coin_img));
    }

    /**
     * Adds delta to the stored coin count, writes it back as a string, then refreshes the display
     * with animation; a negative delta subtracts.
     */
    void addCoins(int delta) {
        int coins_in_db = appHelper.getCoins() + delta;
        appHelper.setCoins(coins_in_db + "");
        refreshCoins(1);
    }

    /**
     * Compares the number shown with the stored count and returns early when they are equal, so no
     * pulse plays. An ani of 1 adds a 1.3× pulse before the text is replaced. The view's text must
     * already parse as an integer.
     */
    void refreshCoins(int ani) {
        int coins_in_tv = Integer.parseInt(totalCoinText.getText().toString().trim());
        int coins_in_db = appHelper.getCoins();

        if (coins_in_tv == coins_in_db) {
            return;
        }

        if (ani == 1) {
            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setRepeatCount(1);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setFillAfter(true);
            totalCoinText.startAnimation(scaleAnim);
        }

        totalCoinText.setText(coins_in_db + "");
    }

    /**
     * Updates the rank text only when the stored rank has changed since the last call, as tracked
     * in shownRank. A rank of 0 is shown as "-".
     */
    void refreshRank(int ani) {
        int new_rank = appHelper.getRank();

        if (shownRank == new_rank) {
            return;
        }

        shownRank = new_rank;
        if (ani == 1) {
            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setRepeatCount(1);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setFillAfter(true);
            rankText.startAnimation(scaleAnim);
        }

        if (new_rank == 0) {
            rankText.setText("-");
        } else {
            rankText.setText(new_rank + "");
        }
    }

    /**
     * Moves the pager to the page holding the next level to play and writes the collection title
     * with a level counter out of 96.
     */
    void updateCollectionTitle() {
        int collection_on = 1;
        try {
            collection_on = Integer.parseInt(UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt("1"))));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int level_to_play = appHelper.getLevel();
        float pagePosition;
        int collectionStart = (category - 1) * 96;

        // A collection below the stored limit shows as complete (96). In the current collection
        // the global level is made relative; for example, collection 2 and level 100 give 4.
        if (collection_on > category) {
            level_to_play = 96;

        } else {
            level_to_play -= collectionStart;
        }
        // Each page holds 16 levels, so level 4 gives ceil(0.25) = page 1, index 0, and a complete
        // collection gives page 6, index 5.
        pagePosition = level_to_play / 16f;
        int pg_num = (int) Math.ceil(pagePosition);
        Log.d("AAA", "setCurrentItem=" + pg_num);

        // Page numbers beyond the adapter's six pages leave the current page unchanged.
        if (pagerAdapter.getCount() >= pg_num) {
            pageIndicator.setCurrentItem(pg_num - 1);
        }

        String title = "";
        // Categories outside 1 to 6 keep an empty title.
        if (category == 1) {
            title = getResources().getString(R.string.collection1);
        } else if (category == 2) {
            title = getResources().getString(R.string.collection2);
        } else if (category == 3) {
            title = getResources().getString(R.string.collection3);
        } else if (category == 4) {
            title = getResources().getString(R.string.collection4);
        } else if (category == 5) {
            title = getResources().getString(R.string.collection5);
        } else if (category == 6) {
            title = getResources().getString(R.string.collection6);
        }

        String pageCountTitle;
        // A relative level above 96 is shown one lower, so 97 reads as 96 / 96.
        if (level_to_play > 96) {
            pageCountTitle = title + " " + (level_to_play - 1) + " / 96";
        } else {
            pageCountTitle = title + " " + level_to_play + " / 96";
        }
        pageCountText.setText(pageCountTitle);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is consumed, so pressing it does nothing on this screen.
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

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session is tied to the visible period: it starts here and ends in onStop.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cursor and the session database when the activity is destroyed.
        if (cursor != null) cursor.close();
        if (databaseHelper != null) databaseHelper.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("AAA", "onPause");
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity instead of using the default handling.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The values shown are re-read on each return to this screen, without pulses.
        refreshCoins(0);
        refreshRank(0);
        Log.d("AAA", "onResume fragment activity");
        updateCollectionTitle();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale wrapper is applied first, and the Calligraphy font wrapper goes around it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(newBase)));
    }

    /**
     * Shrinks the tapped level view to 80% and back in 400 ms, plays a sound, then passes the view
     * to LevelClickAnimationListener.
     */
    public void LevelClick(View view) {
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, .8f, 1f, .8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setRepeatCount(1);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillAfter(true);
        view.startAnimation(scaleAnim);
        appHelper.playSound(2);
        scaleAnim.setAnimationListener(new LevelClickAnimationListener(this, view));
    }

    public void afterAnim_LevelClick(View view) {
        // A stored, decrypted flag equal to "no" blocks play with a long toast; when nothing is
        // stored the default is "yes".
        String is_enable = UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt("yes")));
        if (is_enable.equals("no")) {
            String msg = getResources().getString(R.string.your_account_is_disable);
            appHelper.showCustomToast(msg, Toast.LENGTH_LONG);
            return;
        }
        int current_page = viewPager.getCurrentItem();
        // The view tag must hold an integer position within the page. For example, collection 2,
        // page index 3 and tag 5 give 96 + 48 + 5 = 149.
        int id = Integer.parseInt(view.getTag().toString());
        int level_id = (category - 1) * 96;
        level_id = level_id + (current_page * 16) + id;
        Log.d("AAA", "level_id=" + level_id);
        int level_to_play = appHelper.getLevel();
        // Only levels up to the next level to play open; taps on higher ones are ignored without a
        // message.
        if (level_id <= level_to_play) {
            Intent i = new Intent(getApplicationContext(), GameActivity.class);
            i.putExtra("level_id", level_id);
            startActivity(i);
        }
    }

    /**
     * Builds one fragment per page for the current collection, passing the level offset where that
     * page starts.
     */
    class SessionsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private int pageCount = pageTitles.length;

        public SessionsPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // The offset is the collection start plus 16 per page; for example, collection 3 at
            // position 2 gives 192 + 32 = 224. Any other position uses the collection start.
            int startLevel = 0;
            int collectionStart = (category - 1) * 96;

            if (position == 0) {
                startLevel += collectionStart;
            } else if (position == 1) {
                startLevel += collectionStart + 16;
            } else if (position == 2) {
                startLevel += collectionStart + 32;
            } else if (position == 3) {
                startLevel += collectionStart + 48;
            } else if (position == 4) {
                startLevel += collectionStart + 64;
            } else if (position == 5) {
                startLevel += collectionStart + 80;
            } else {
                startLevel += collectionStart;
            }
            return SessionsListFragment.newInstance(position, startLevel, category);
        }
    }
}
