/*
 * Shows the help pages in a swipeable ViewPager with a line indicator, and opens on the page given
 * by the optional "Page" intent extra. The inner HelpPagerAdapter takes its page count from
 * helpPageNames and builds each page with HelpFragment.newInstance. onStart and onStop open and
 * close a Flurry session while the screen is visible. The menu key is swallowed, and back just
 * finishes the activity.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;
import com.viewpagerindicator.LinePageIndicator;

public class HelpFragmentActivity extends FragmentActivity {

    ViewPager viewPager;
    com.viewpagerindicator.PageIndicator pageIndicator;
    HelpPagerAdapter pagerAdapter;

    /**
     * Only the array's length is read, and it sets the adapter's page count to nine.
     */
    private static final String[] helpPageNames = new String[] {
            "Help 1", "Help 2", "Help 3", "Help 4", "Help 5", "Help 5", "Help 7", "Help 8", "Help 9"
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                // Returning true marks the menu key as handled, so it does nothing on this screen.
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_view_pager);

        FlurryAgent.logEvent("Help Activity", true);

        Intent intent = getIntent();

        // The extra is 1-based, and without it the first page opens.
        int pageToBeLoaded = 1;

        if(intent.hasExtra("Page")) {
            pageToBeLoaded = intent.getIntExtra("Page", 1);
        }

        pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager)findViewById(R.id.pager);

        viewPager.setAdapter(pagerAdapter);

        LinePageIndicator lineIndicator = (LinePageIndicator)findViewById(R.id.indicator);
        pageIndicator =  lineIndicator;
        lineIndicator.setViewPager(viewPager);

        final float density = getResources().getDisplayMetrics().density;

        // set line indicator colors and sizes
        lineIndicator.setSelectedColor(0x70FF0000);
        lineIndicator.setUnselectedColor(0xFF888888);
        // Sizes are in dp and multiplied by density to get pixels: on a density-2 screen the
        // stroke is 10 px and each line is 36 px.
        lineIndicator.setStrokeWidth(5 * density);
        lineIndicator.setLineWidth(18 * density);

        // Converts the 1-based page number to the pager's 0-based index, so "Page" 3 selects item
        // 2; the indicator passes this to the ViewPager bound above.
        pageIndicator.setCurrentItem(pageToBeLoaded - 1);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    class HelpPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Read once, when the adapter is built, from the outer class's static array.
         */
        private int pageCount = helpPageNames.length;

        public HelpPagerAdapter(android.support.v4.app.FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return HelpFragment.newInstance(position);
        }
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
    }





}
