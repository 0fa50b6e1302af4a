/*
 * Startup screen. onCreate fixes the orientation, logs an analytics event, applies fonts and
 * texts, sizes the logo and starts two animations together. The logo animation reports to
 * SplashIconEndListener, and the whole layout's fade-in reports to SplashFadeListener, which later
 * runs ShowPolicyRunnable. openMainActivity launches MainActivity, marked as coming from the
 * splash, and closes this screen with a cross-fade.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashScreen extends Activity  {
    private String logTag = "AAA";
    PrefDatabase prefs;
    Typeface typeface;
    AppHelper appHelper;

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("FromSplash", true);
        startActivity(intent);
        // finish removes the splash, so Back does not return to it; overridePendingTransition
        // applies to the transition just started by startActivity and finish.
        finish();
        // Override Animation
        overridePendingTransition(R.anim.mainfadein, R.anim.splashfadeout);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is left unspecified only on Android 8.0 (API 26), and only when
        // AppHelper reports a target SDK above 26; every other case locks portrait.
        if (AppHelper.isTargetSdkAbove26() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);
        prefs = PrefDatabase.getInstance(getApplicationContext());

        Map<String, String> params = new HashMap<>();
        params.put("APP MARKET", "google");
        // Logged as a timed event, with the market parameter fixed to google.
        FlurryAgent.logEvent("Run App From Splash", params, true);


        appHelper = new AppHelper(this, getApplicationContext());
        typeface = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "Far_Aref.ttf" : "DEFAULT");
        TextView splash1 = (TextView) findViewById(R.id.textView1);
        TextView versionText = (TextView) findViewById(R.id.app_ver);
        TextView splash3 = (TextView) findViewById(R.id.textView3);
        TextView marketNameText = (TextView) findViewById(R.id.market_name);
        splash1.setTypeface(typeface);
        versionText.setTypeface(typeface);
        splash3.setTypeface(typeface);
        marketNameText.setTypeface(typeface);

        marketNameText.setText(AppHelper.getMarketName(this));
        // The version label is the localized word from resources followed by a fixed number.
        String versionName = getString(R.string.version) + " 1.6";
        versionText.setText(versionName);

        // icon
        ImageView icon = (ImageView) findViewById(R.id.app_logo);
        int[] screen = AppHelper.getScreenSize(this);
        // The logo is a square one third of the screen width, for example 360 px on a 1080 px
        // screen.
        int size = (int) (screen[0] / 3f);
        ViewGroup.LayoutParams lp = icon.getLayoutParams();
        lp.width = size;
        lp.height = size;
        icon.setLayoutParams(lp);

        Animation iconAnimation;
        iconAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.splash_icon);
        // The 150 ms offset starts the logo animation a little after the layout fade, which begins
        // just below.
        iconAnimation.setStartOffset(150);
        icon.startAnimation(iconAnimation);

        iconAnimation.setAnimationListener(new SplashIconEndListener(this));


        RelativeLayout splashLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        Animation fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.startfadein);
        splashLayout.startAnimation(fadeAnimation);

        // Both animations run at the same time. The end of the fade, not of the logo animation,
        // starts the timed path on to ShowPolicyRunnable.
        fadeAnimation.setAnimationListener(new SplashFadeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
