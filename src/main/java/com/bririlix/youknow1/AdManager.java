package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appbrain.AppBrainBanner;
import com.evtetia.AdBannerView;
import com.flurry.android.FlurryAgent;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.magnetadservices.sdk.MagnetMobileBannerAd;
import com.magnetadservices.sdk.MagnetNativeContentAd;
import com.bririlix.youknow1.common.CountryFetcher;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.AppInfo;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import java.util.Random;

import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerAd;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerAdLoadListener;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerAdLoader;

/**
 * The ad settings of one screen, read from the server's control settings that ControlJsonLoader
 * stores (each key and value through UpdateChecker.encrypt), with the defaults below until a fetch
 * stored them: the interstitial and reward networks chosen by their weights, the timings
 * InterstitialAds uses, and the banner rotation at the bottom of the screen, which shows one
 * banner network, chosen by weight, for AdsRotatePeriod seconds and then the next.
 */
public class AdManager {

    // ids of the networks that have no setting of their own (placeholders)
    static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    /**
     * One default unit id serves interstitial, video and banner until AdMob_AdUnit_* settings are
     * stored.
     */
    static final String ADMOB_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    static final String ADSDK_REQUEST_URL = "http://my.adsdk.com/md.request.php";
    static final String ADSDK_PUBLISHER_ID = "YOUR_ADSDK_PUBLISHER_ID";
    static final String MAGNET_BANNER_UNIT_ID = "YOUR_MAGNET_BANNER_UNIT_ID";
    static final String MAGNET_NATIVE_UNIT_ID = "YOUR_MAGNET_NATIVE_UNIT_ID";
    static final String TAPSELL_BANNER_ZONE_ID = "YOUR_TAPSELL_BANNER_ZONE_ID";
    static final String TAPSELL_NATIVE_ZONE_ID = "YOUR_TAPSELL_NATIVE_ZONE_ID";

    // exit (in-app) interstitial weights; the last one is "no ad"
    static final String[] EXIT_KEYS = {"ExitAdsGoogleAdMobControl", "ExitAdsGoogleVideoAdMobControl",
            "ExitAdsTapsellControl", "ExitAdsTapsellVideoControl", "ExitAdsMagnetControl",
            "ExitAdsAppBrainControl", "ExitAdsEvtetiaControl", "ExitAdsNoFillControl"};
    /**
     * Each weight array lines up index by index with its key and network arrays. With these
     * defaults only the first network can be drawn; if it is excluded, none is drawn.
     */
    static final int[] EXIT_WEIGHTS = {1, 0, 0, 0, 0, 0, 0, 0};
    static final AppConfig.AdNetwork[] EXIT_NETWORKS = {AppConfig.AdNetwork.AD_GoogleAdMob,
            AppConfig.AdNetwork.AD_GoogleVideoAdMob, AppConfig.AdNetwork.AD_TapSellInterstitial,
            AppConfig.AdNetwork.AD_TapSellVideo, AppConfig.AdNetwork.AD_Magnet,
            AppConfig.AdNetwork.AD_AdAppBrain, AppConfig.AdNetwork.AD_Evtetia, AppConfig.AdNetwork.AD_DISABLE};

    // rewarded video weights
    static final String[] REWARD_KEYS = {"RewardVideoGoogle", "RewardVideoInterstitialGoogle",
            "RewardVideoTapsell", "RewardVideoMagnet", "RewardVideoEvtetia", "RewardVideoNoFill"};
    static final int[] REWARD_WEIGHTS = {1, 0, 0, 0, 0, 0};
    static final AppConfig.AdNetwork[] REWARD_NETWORKS = {AppConfig.AdNetwork.AD_GoogleVideoAdMob,
            AppConfig.AdNetwork.AD_GoogleAdMob, AppConfig.AdNetwork.AD_TapSellVideo,
            AppConfig.AdNetwork.AD_Magnet, AppConfig.AdNetwork.AD_Evtetia, AppConfig.AdNetwork.AD_DISABLE};

    // banner weights; BANNER_MODES is the native banner's type (Magnet 1-3) or mode (Tapsell 1-4)
    static final String[] BANNER_KEYS = {"GoogleAdMobControl", "AdMobControl", "AdsAppBrainControl",
            "EvtetiaControl", "MagnetControl", "MagnetControl1", "MagnetControl2", "MagnetControl3",
            "TapsellStdBannerControl", "TapsellControl1", "TapsellControl2", "TapsellControl3",
            "TapsellControl4", "AdsNoFillControl"};
    /**
     * Only the first banner has a default weight, so until settings arrive the rotation keeps
     * showing that same network.
     */
    static final int[] BANNER_WEIGHTS = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    static final AppConfig.AdNetwork[] BANNER_NETWORKS = {AppConfig.AdNetwork.AD_GoogleAdMob,
            AppConfig.AdNetwork.AD_AdMob, AppConfig.AdNetwork.AD_AdAppBrain, AppConfig.AdNetwork.AD_Evtetia,
            AppConfig.AdNetwork.AD_Magnet, AppConfig.AdNetwork.AD_MagnetNativeBanner,
            AppConfig.AdNetwork.AD_MagnetNativeBanner, AppConfig.AdNetwork.AD_MagnetNativeBanner,
            AppConfig.AdNetwork.AD_TapSellStdBanner, AppConfig.AdNetwork.AD_TapSell,
            AppConfig.AdNetwork.AD_TapSell, AppConfig.AdNetwork.AD_TapSell, AppConfig.AdNetwork.AD_TapSell,
            AppConfig.AdNetwork.AD_DISABLE};
    /**
     * The mode picks Magnet_Native_Banner_ID plus the mode number and the Tapsell native mode. It
     * is 0 for every other network.
     */
    static final int[] BANNER_MODES = {0, 0, 0, 0, 0, 1, 2, 3, 0, 1, 2, 3, 4, 0};

    /**
     * Set while the country lookup runs or after it found a country, so it runs once per process.
     */
    static boolean locationChecked = false;

    final Activity activity;
    final Context context;
    final PrefDatabase prefs;
    /**
     * Retries and the native ad animation are posted here, so removeCallbacksAndMessages(null)
     * cancels all of them at once.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final String logSuffix;
    ViewGroup adsContainer;
    /**
     * Once created, this is the same view as adsContainer.
     */
    ViewGroup magnetContainer;
    boolean nativeBannerMode = false;

    private final Random random = new Random();
    private AppConfig.AdNetwork bannerType = AppConfig.AdNetwork.AD_Null;
    private int bannerMode = 0;
    private AdCountdownTimer rotateTimer;
    private boolean rotationPaused = false;
    private AdView googleAdView;
    private com.adsdk.sdk.banner.AdView adsdkView;

    AdManager(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        prefs = PrefDatabase.getInstance(context);
        // The activity's class name, appended to log lines to tell screens apart.
        logSuffix = activity.getClass().getSimpleName();
        // The flag is set before the fetch starts, so another AdManager created meanwhile does not
        // start a second lookup.
        if (!locationChecked && readInt(prefs, "AdsCountryOptimize", 0) == 1) {
            locationChecked = true;
            new CountryFetcher(context, new LocationResultListener(this)).execute();
        }
    }

    // ------------------------------------------- settings -------------------------------------------

    static String readString(PrefDatabase prefs, String key, String def) {
        // Keys are stored encrypted, so the key and the default are both encrypted, and whatever
        // comes back is decrypted.
        return UpdateChecker.decrypt(prefs.getString(UpdateChecker.encrypt(key), UpdateChecker.encrypt(def)));
    }

    static int readInt(PrefDatabase prefs, String key, int def) {
        // Surrounding spaces are allowed. A value that does not parse gives def.
        try {
            return Integer.parseInt(readString(prefs, key, "" + def).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String getAdMobAppId() {
        return readString(prefs, "Google_AdMob_AppId", ADMOB_APP_ID);
    }

    String getInterstitialUnitId() {
        return readString(prefs, "AdMob_AdUnit_Interstitial", ADMOB_UNIT_ID);
    }

    String getVideoUnitId() {
        return readString(prefs, "AdMob_AdUnit_Video", ADMOB_UNIT_ID);
    }

    /**
     * Ads are requested only while the device is online.
     */
    boolean isAdsEnabled() {
        return AppHelper.isNetworkAvailable(context);
    }

    /**
     * The version the server names as being published (in review) shows no banners.
     */
    boolean isAppPublishVersionOk() {
        // False only when AppPublishVersion equals this build's version code. With the default 0 a
        // real, positive version code never matches.
        return readInt(prefs, "AppPublishVersion", 0) != AppInfo.getVersionCode(context);
    }

    boolean isMiningGoogleAdsEnabled() {
        return readInt(prefs, "MiningGoogleAds", 0) == 1;
    }

    boolean isNoExitAdsVersion() {
        return readInt(prefs, "NoExitAdsVersion", 0) == AppInfo.getVersionCode(context);
    }

    boolean isNoGoogleExitAdsVersion() {
        return readInt(prefs, "NoGoogleExitAdsVersion", 0) == AppInfo.getVersionCode(context);
    }

    /**
     * True when StartApp_ReturnAds hands the return-to-app ad to another network, so
     * InterstitialAds shows none of its own.
     */
    boolean isReturnToAppAdsVersion() {
        return readInt(prefs, "StartApp_ReturnAds", 0) == 1;
    }

    int getIntervalDisplayAdsPeriod() {
        return readInt(prefs, "IntervalDisplayAdsPeriod", 60);
    }

    int getElapsedReturnAdsPeriod() {
        return readInt(prefs, "ElapsedReturnAppAdsPeriod", 30);
    }

    int getSliderBackPressPeriod() {
        return readInt(prefs, "SliderAdsOnBackPressPeriod", 10);
    }

    int getAdIntervalSeconds() {
        return readInt(prefs, "NextLevelAdsPeriod", 120);
    }

    /**
     * In seconds; showNextBanner multiplies by 1000. For example, the default 30 gives 30000 ms
     * per banner.
     */
    int getAdsRotatePeriod() {
        return readInt(prefs, "AdsRotatePeriod", 30);
    }

    void setLargeLayout(boolean large) {
        nativeBannerMode = large;
    }

    /**
     * Picks an index by the stored weights; the excluded network has no chance. -1 when every
     * weight is 0.
     */
    int chooseIndex(String[] keys, int[] defaults, AppConfig.AdNetwork[] networks,
                    AppConfig.AdNetwork excluded, boolean skipNoFill) {
        // Skipped entries keep weight 0, so they are never drawn while the indexes stay aligned
        // with keys and networks.
        int[] weights = new int[keys.length];
        int sum = 0;
        for (int i = 0; i < keys.length; i++) {
            // Exclusion is by network, so excluding AD_TapSell removes all four Tapsell native
            // modes at once.
            if (networks[i] == excluded || (skipNoFill && networks[i] == AppConfig.AdNetwork.AD_DISABLE))
                continue;
            // Weights are read on every draw, so stored changes apply to the next pick. Negative
            // weights count as 0.
            weights[i] = Math.max(0, readInt(prefs, keys[i], defaults[i]));
            sum += weights[i];
        }
        if (sum == 0) return -1;
        // Example: weights {3, 0, 1} give sum 4. r of 0 to 2 returns index 0, and r of 3 returns
        // index 2.
        int r = random.nextInt(sum);
        for (int i = 0; i < keys.length; i++) {
            r -= weights[i];
            if (r < 0) return i;
        }
        // Not reached, since r starts below the sum of the weights.
        return -1;
    }

    /**
     * The interstitial network by the ExitAds*Control weights; AD_DISABLE when none (or "no fill")
     * is drawn. skipNoFill leaves the no-fill weight out.
     */
    AppConfig.AdNetwork chooseExitAd(boolean skipNoFill, AppConfig.AdNetwork excluded) {
        int i = chooseIndex(EXIT_KEYS, EXIT_WEIGHTS, EXIT_NETWORKS, excluded, skipNoFill);
        // Drawing the no-fill entry also gives AD_DISABLE, because its network is AD_DISABLE.
        return i < 0 ? AppConfig.AdNetwork.AD_DISABLE : EXIT_NETWORKS[i];
    }

    /**
     * The rewarded video network by the RewardVideo* weights; AD_DISABLE when none is drawn.
     */
    AppConfig.AdNetwork chooseRewardAd(AppConfig.AdNetwork excluded) {
        int i = chooseIndex(REWARD_KEYS, REWARD_WEIGHTS, REWARD_NETWORKS, excluded, false);
        return i < 0 ? AppConfig.AdNetwork.AD_DISABLE : REWARD_NETWORKS[i];
    }

    /**
     * Non-personalized ads when AdsGoogleNPA is 1, or AdsGoogleCountryNPA is 1 and the looked-up
     * country is in AdsCountryList; child-directed when Google_AdMob_Child is 1.
     */
    static AdRequest buildAdRequest(PrefDatabase prefs) {
        AdRequest.Builder builder = new AdRequest.Builder();
        String country = readString(prefs, "Country", "");
        // The country must be non-empty. It counts when it appears anywhere in the stored
        // AdsCountryList string.
        boolean npa = readInt(prefs, "AdsGoogleNPA", 0) == 1
                || (readInt(prefs, "AdsGoogleCountryNPA", 0) == 1 && country.length() > 0
                && readString(prefs, "AdsCountryList", "").contains(country));
        if (npa) {
            Bundle extras = new Bundle();
            // AdMob's non-personalized flag, passed as adapter extras.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        if (readInt(prefs, "Google_AdMob_Child", 0) == 1)
            builder.tagForChildDirectedTreatment(true);
        return builder.build();
    }

    static void setupWebView(WebView webView, Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------- lifecycle -------------------------------------------

    void onResumeAds() {
        if (googleAdView != null) googleAdView.resume();
        // The timer is restarted only if onPauseAds stopped it. After stopAds it is null and stays
        // stopped.
        if (rotationPaused && rotateTimer != null) rotateTimer.start();
        rotationPaused = false;
    }

    /**
     * Also records when the app left, for the return-to-app interstitial.
     */
    void onPauseAds() {
        // Recorded on every pause, even when no banner is showing.
        InterstitialAds.recordBackgroundTime();
        if (googleAdView != null) googleAdView.pause();
        if (rotateTimer != null && !rotationPaused) {
            rotateTimer.stop();
            rotationPaused = true;
        }
    }

    /**
     * Stops the rotation and removes its container. Because bannerType is cleared and adsContainer
     * becomes null, late listener callbacks and retries that reach showAd or requestAd do nothing.
     */
    void stopAds() {
        if (rotateTimer != null) rotateTimer.stop();
        rotateTimer = null;
        rotationPaused = false;
        bannerType = AppConfig.AdNetwork.AD_Null;
        mainHandler.removeCallbacksAndMessages(null);
        clearViews();
        if (adsContainer != null && adsContainer.getParent() != null)
            ((ViewGroup) adsContainer.getParent()).removeView(adsContainer);
        adsContainer = null;
        magnetContainer = null;
    }

    // ------------------------------------------- banners -------------------------------------------

    /**
     * Starts the banner rotation at the bottom of the screen.
     */
    void showAllAds() {
        // Offline or on the published version, nothing is added and no timer starts.
        if (!isAdsEnabled() || !isAppPublishVersionOk()) return;
        // AD_Null matches no network, so nothing is excluded on the first pick.
        showNextBanner(AppConfig.AdNetwork.AD_Null);
    }

    /**
     * The rotation step: shows the next banner, drawn by weight without the one shown so far
     * (unless no other has weight), and times the step after it.
     */
    void showNextBanner(AppConfig.AdNetwork lastType) {
        int i = chooseIndex(BANNER_KEYS, BANNER_WEIGHTS, BANNER_NETWORKS, lastType, false);
        // If the last network is the only one with weight, it is drawn again instead of ending the
        // rotation.
        if (i < 0) i = chooseIndex(BANNER_KEYS, BANNER_WEIGHTS, BANNER_NETWORKS, AppConfig.AdNetwork.AD_Null, false);
        // With every weight 0, this returns before touching the container: the current banner
        // stays and no new timer starts.
        if (i < 0) return;
        if (rotateTimer != null) rotateTimer.stop();
        // Pending retries of the previous banner are dropped before the switch.
        mainHandler.removeCallbacksAndMessages(null);
        if (adsContainer == null) {
            adsContainer = new LinearLayout(activity);
            ((LinearLayout) adsContainer).setGravity(Gravity.CENTER);
            magnetContainer = adsContainer;
            // The container is overlaid on the content, full width at the bottom.
            activity.addContentView(adsContainer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // This must be set before showAd, which ignores any type other than bannerType.
        bannerType = BANNER_NETWORKS[i];
        bannerMode = BANNER_MODES[i];
        Logger.logTagged("AAA", "Banner " + bannerType + " mode " + bannerMode + " " + logSuffix);
        FlurryAgent.logEvent("Banner:" + bannerType, true);
        showAd(bannerType);
        // One tick per second for the whole period. For example, 30 seconds gives 30000 ms.
        rotateTimer = new AdCountdownTimer(this, getAdsRotatePeriod() * 1000L, 1000, bannerType);
        rotateTimer.start();
        rotationPaused = false;
    }

    private void clearViews() {
        if (googleAdView != null) googleAdView.destroy();
        googleAdView = null;
        if (adsdkView != null) adsdkView.release();
        adsdkView = null;
        if (adsContainer != null) adsContainer.removeAllViews();
    }

    /**
     * Shows a banner of the given network in the rotation's container, replacing the one there;
     * does nothing once the rotation has moved on to another network or stopped (the listeners'
     * retries call this too).
     */
    void showAd(AppConfig.AdNetwork type) {
        // Guards the retry path: a late retry for a network the rotation has left, or after
        // stopAds, is ignored.
        if (adsContainer == null || type != bannerType) return;
        // The previous Google view is destroyed and the adsdk view released before the new banner
        // takes the container.
        clearViews();
        switch (type) {
            case AD_AdMob: {
                LinearLayout layout = new LinearLayout(activity);
                // AD_AdMob is served by the adsdk banner, inside its own layout that
                // AdMobBannerListener receives.
                adsdkView = new com.adsdk.sdk.banner.AdView(activity, ADSDK_REQUEST_URL, ADSDK_PUBLISHER_ID, true, true);
                adsdkView.setAdListener(new AdMobBannerListener(this, layout));
                layout.addView(adsdkView);
                adsContainer.addView(layout);
                break;
            }
            case AD_GoogleAdMob:
                googleAdView = new AdView(activity);
                googleAdView.setAdSize(AdSize.BANNER);
                googleAdView.setAdUnitId(readString(prefs, "AdMob_AdUnit_Banner", ADMOB_UNIT_ID));
                googleAdView.setAdListener(new GoogleBannerAdListener(this));
                adsContainer.addView(googleAdView);
                googleAdView.loadAd(buildAdRequest(prefs));
                break;
            case AD_AdAppBrain: {
                AppBrainBanner banner = new AppBrainBanner(activity);
                banner.setBannerListener(new AppBrainBannerListener(this));
                adsContainer.addView(banner);
                banner.requestAd();
                break;
            }
            case AD_Evtetia:
                // The listener is set on the AdBannerView class before the view is created.
                AdBannerView.setListener(new EvtetiaBannerListener(this));
                adsContainer.addView(new AdBannerView(activity, "Banner"));
                break;
            case AD_Magnet: {
                MagnetMobileBannerAd banner = MagnetMobileBannerAd.create(activity);
                banner.setAdLoadListener(new MagnetBannerAdListener(this));
                banner.load(MAGNET_BANNER_UNIT_ID, adsContainer);
                break;
            }
            case AD_MagnetNativeBanner: {
                RelativeLayout layout = (RelativeLayout) View.inflate(activity, R.layout.magnet_native_banner, null);
                magnetContainer.addView(layout);
                MagnetNativeContentAd nativeAd = MagnetNativeContentAd.create(activity);
                nativeAd.setAdLoadListener(new MagnetNativeAdListener(this, layout, bannerMode));
                // The unit id key depends on the mode. For example, mode 2 reads
                // Magnet_Native_Banner_ID2.
                nativeAd.load(readString(prefs, "Magnet_Native_Banner_ID" + bannerMode, MAGNET_NATIVE_UNIT_ID), layout);
                break;
            }
            case AD_TapSellStdBanner: {
                TapsellBannerView banner = new TapsellBannerView(activity, TapsellBannerType.BANNER_320x50, TAPSELL_BANNER_ZONE_ID);
                banner.setEventListener(new TapsellBannerListener(this));
                adsContainer.addView(banner);
                banner.loadAd(activity, TAPSELL_BANNER_ZONE_ID, TapsellBannerType.BANNER_320x50);
                break;
            }
            case AD_TapSell:
                // Goes through requestAd so first loads and retries share one path.
                requestAd(type);
                break;
        }
    }

    /**
     * Requests a Tapsell native banner for the rotation's container.
     */
    void requestAd(AppConfig.AdNetwork type) {
        if (adsContainer == null || type != bannerType) return;
        // Emptied first so a retry does not stack a second native ad.
        adsContainer.removeAllViews();
        new TapsellNativeBannerAdLoader.Builder()
                .setContentViewTemplate(R.layout.tapsell_content_banner_ad_template)
                .loadAd(activity, TAPSELL_NATIVE_ZONE_ID, new TapsellNativeBannerListener(this, bannerMode));
    }

    void releaseAdsdkView(LinearLayout layout) {
        layout.removeAllViews();
        if (adsdkView != null) adsdkView.release();
        adsdkView = null;
    }

    /**
     * Tapsell native banner listener: shows the ad with its close button and animation, retries
     * 3 seconds after a failure.
     */
    static class TapsellNativeBannerListener implements TapsellNativeBannerAdLoadListener {
        final AdManager adManager;
        final AdManager manager;
        final int mode;

        TapsellNativeBannerListener(AdManager manager, int mode) {
            this.adManager = manager;
            this.manager = manager;
            this.mode = mode;
        }

        @Override
        public void onRequestFilled(TapsellNativeBannerAd ad) {
            Logger.logTagged("AAA", "Tapsell Native Ad onRequestFilled " + manager.logSuffix);
            FlurryAgent.logEvent("Tapsell:Native" + mode + " Ad Received", true);
            // After stopAds the container is null and a late filled ad is dropped.
            if (manager.adsContainer == null) return;
            ad.addToParentView(manager.adsContainer);
            ad.findViewById(R.id.tapsell_close).setOnClickListener(new ClearViewsClickListener(this));
            // Posted on mainHandler, so stopAds or the next rotation step cancels it if it has not
            // run.
            manager.mainHandler.postDelayed(new NativeAdAnimationRunnable(this, ad), 3500);
        }

        @Override
        public void onNoAdAvailable() {
            onFail("no ad");
        }

        @Override
        public void onNoNetwork() {
            onFail("no network");
        }

        @Override
        public void onError(String error) {
            onFail(error);
        }

        private void onFail(String error) {
            Logger.logTagged("AAA", "Tapsell Native Ad onFail " + error + " " + manager.logSuffix);
            FlurryAgent.logEvent("Tapsell:Native" + mode + " Ad Fail", true);
            // The retry is on mainHandler, so the next rotation step or stopAds cancels it.
            adManager.mainHandler.postDelayed(new TapSellAdRunnable(this), 3000);
        }
    }

    /**
     * Tapsell standard banner listener: each kind of failure retries the banner 3 seconds later.
     */
    static class TapsellBannerListener implements TapsellBannerViewEventListener {
        final AdManager outer;

        TapsellBannerListener(AdManager outer) {
            this.outer = outer;
        }

        @Override
        public void onNoAdAvailable() {
            Logger.logTagged("AAA", "Tapsell Banner onNoAdAvailable " + outer.logSuffix);
            // Every failure kind retries after 3000 ms on mainHandler, and each retry is cancelled
            // by the next rotation step or stopAds.
            outer.mainHandler.postDelayed(new TapsellBannerNoAdRetryRunnable(this), 3000);
        }

        @Override
        public void onNoNetwork() {
            Logger.logTagged("AAA", "Tapsell Banner onNoNetwork " + outer.logSuffix);
            outer.mainHandler.postDelayed(new TapsellBannerNoNetworkRetryRunnable(this), 3000);
        }

        @Override
        public void onError(String error) {
            Logger.logTagged("AAA", "Tapsell Banner onError " + error + " " + outer.logSuffix);
            outer.mainHandler.postDelayed(new TapsellBannerErrorRetryRunnable(this), 3000);
        }

        @Override
        public void onRequestFilled() {
            Logger.logTagged("AAA", "Tapsell Banner onRequestFilled " + outer.logSuffix);
            FlurryAgent.logEvent("Tapsell:Banner Received", true);
        }

        @Override
        public void onHideBannerView() {
        }
    }
}
