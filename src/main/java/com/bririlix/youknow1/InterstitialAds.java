/*
 * Loads and shows one full-screen ad at a time for a single ad category, spread across several ad
 * networks. loadAd resets the state and calls requestAd, which asks AdManager for a network, logs
 * a preload event and starts that network's load. Readiness comes back either at once or from a
 * network callback, which sets adType and calls notifyAdAvailable, and that in turn calls
 * listener.onAdLoaded. showAd branches on adType and either marks the ad shown or ends in
 * onAdFailed. onAppResumed drives return-to-app ads, reload retries and dismissal reporting.
 * Timing rests on loadStartTime, which holds back reloads for 30 seconds, and on two static clocks
 * that every instance shares.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.magnetadservices.sdk.MagnetInterstitialAd;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows interstitial and video ads for one ad category. The ad network is chosen by {@link AdManager}
 * every time {@link #loadAd()} is called, and the loaded ad is shown with {@link #showAd}.
 */
public class InterstitialAds {
    private Activity activity;
    private AdEventListener listener;
    private AdManager adConfig;
    private int adCategory;
    private String tag = "";
    /**
     * Posts retries on the main thread. scheduleRetry keeps its runnable in loadRetryRunnable so
     * that pauseAds and resumeAds can remove it, but the Tapsell retry tasks posted from requestAd
     * are not stored there.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private Runnable loadRetryRunnable;
    /**
     * AD_Null means nothing is loaded and AD_DISABLE means ads are off. hasAd treats both as
     * having no ad, onAppResumed schedules a reload on both, and onAdFailed, onAdDismissed and
     * loadAd all set it back to AD_Null.
     */
    AppConfig.AdNetwork adType = AppConfig.AdNetwork.AD_Null;  // current ad type
    private MagnetInterstitialAd magnetInterstitialAd;
    private InterstitialBuilder appBrainInterstitial;
    InterstitialAd googleInterstitialAd;
    private TapsellAd tapsellVideoAd;
    private TapsellAd tapsellInterstitialAd;
    private PrefDatabase preferences;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True from a successful show until onAdDismissed or loadAd clears it. isAdClosed returns its
     * inverse, and onAppResumed reads it to report a dismissal when the user comes back.
     */
    private boolean adShown = false;
    public interface AdEventListener {
        void onAdLoaded(int placement);

        void onAdDismissed(int placement);

        void onAdShown(int placement);

        void onAdFailed(int placement);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Static, so every instance shares one clock, exit and in-app alike. It is stamped on show and
     * on dismissal and read by isTimeValidToDisplay, where 0 means no ad has been shown yet.
     */
    private static long lastAdTime;
    /**
     * Static and one-shot: recordBackgroundTime sets it, and every call to
     * wasAppInBackgroundLongEnough resets it to 0.
     */
    private static long backgroundTime;
    /**
     * 0 means no request is pending. requestAd stamps it, and notifyAdAvailable or a disabled
     * choice clears it. While it is set, isRetryDelayPassed holds back both loadAd and
     * scheduleRetry for about 30 seconds.
     */
    private long loadStartTime = 0;
    private boolean launchedFromHistory = false;
    /**
     * The defaults name the exit-ad events, and setEventNames replaces all four.
     */
    private String flurryEventName = "Exit Ads Show Preload";
    private String firebaseEventName = "exit_ads_show_preload";
    private String showEventName = "Exit Ads Show";
    private String showEventKey = "exit_ads_show";
    RewardedVideoAd rewardedVideoAd;

    /**
     * Mind the order: preLoadName and preLoadId become the Flurry and Firebase preload event names
     * that requestAd logs, while prefix and id go into the two show-event fields.
     */
    void setEventNames(String prefix, String id, String preLoadName, String preLoadId) {
        flurryEventName = preLoadName;
        firebaseEventName = preLoadId;
        showEventName = prefix;
        showEventKey = id;
    }

    /**
     * Only stores references, and nothing loads until loadAd is called. Preferences come from the
     * application context and are used to build the AdMob requests.
     */
    InterstitialAds(Activity activity, AdManager adConfig, int adCategory) {
        Logger.logTagged("AAA", "InterstitialAds init");
        this.activity = activity;
        this.adConfig = adConfig;
        this.adCategory = adCategory;
        preferences = PrefDatabase.getInstance(activity.getApplicationContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    // ----------------------------------------------- events -------------------------------------------

    private void onAdFailed(int placement) {
        // Notifies first, then resets adType to AD_Null, so hasAd turns false and the next
        // onAppResumed schedules a reload. loadingInProgress is left set, so showAd keeps
        // returning early until loadAd or onAdDismissed clears it.
        if (listener != null) {
            listener.onAdFailed(placement);
        }
        adType = AppConfig.AdNetwork.AD_Null;
    }

    /**
     * Clears the show guard and the shown flag, and stamps lastAdTime so the display interval
     * counts from the close. It also drops adType so that the next onAppResumed reloads.
     * onAppResumed calls this when adShown is still true.
     */
    void onAdDismissed(int placement) {
        loadingInProgress = false;
        adShown = false;
        lastAdTime = System.currentTimeMillis();
        if (listener != null) listener.onAdDismissed(placement);
        adType = AppConfig.AdNetwork.AD_Null;
    }

    final void onAdIdle(int placement) {
        // closing a Tapsell ad needs no further action here
    }

    private void onAdShown(int placement) {
        // Stamping here lets isTimeValidToDisplay measure from the show itself, even before the ad
        // is closed.
        lastAdTime = System.currentTimeMillis();
        if (listener != null) listener.onAdShown(placement);
    }

    public static void recordBackgroundTime() {
        // Called when the app goes to the background, and wasAppInBackgroundLongEnough measures
        // from this stamp.
        backgroundTime = System.currentTimeMillis();
    }

    /**
     * Resets the retry clock first, so a disabled or rejected request clears loadStartTime back to
     * 0 and a later loadAd is never blocked by the 30 second wait.
     */
    final void requestAd() {
        loadStartTime = System.currentTimeMillis();
        // category 1 is the exit ad
        if (!adConfig.isAdsEnabled() ||
                (adConfig.isNoExitAdsVersion() && adCategory == 1)) {
            Logger.logTagged("AAA", "interstitial ad is disable");
            adType = AppConfig.AdNetwork.AD_DISABLE;
            loadStartTime = 0;
            return;
        }
        // For the exit category in a no-Google-exit version, AD_GoogleAdMob is passed to
        // chooseExitAd as the network to leave out. In every other case AD_Null is passed.
        boolean googleExitAdsOff = adCategory == 1 &&
                adConfig.isNoGoogleExitAdsVersion();
        AppConfig.AdNetwork disabledNet = googleExitAdsOff ? AppConfig.AdNetwork.AD_GoogleAdMob : AppConfig.AdNetwork.AD_Null;
        AppConfig.AdNetwork type = adConfig.chooseExitAd(false, disabledNet);
        if (type == AppConfig.AdNetwork.AD_DISABLE) {
            loadStartTime = 0;
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Ad Type", "" + type);
        // Preload events are logged only after a network has been chosen, so a disabled request
        // logs nothing. The Flurry event is a timed one.
        FlurryAgent.logEvent(flurryEventName, params, true);
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "" + type);
        mFirebaseAnalytics.logEvent(firebaseEventName, bundle);

        Logger.logTagged("AAA", "Interstitial " + flurryEventName + "= " + type);
        // AdMob and AppBrain report available right away; Tapsell reports only from its callback,
        // while the Google, Evtetia and Magnet listeners report on their own. adType stays AD_Null
        // until one of them sets it.
        switch (type) {
            case AD_AdMob:
                adType = type;
                // placement here is the field that the last showAd set, so before any show the
                // listener receives 0.
                notifyAdAvailable(placement);
                break;
            case AD_AdAppBrain:
                // adType becomes AD_AdAppBrain only after this builder exists, which is why showAd
                // can call it without a null check.
                appBrainInterstitial = InterstitialBuilder.create()
                        .setAdId(AdId.EXIT)
                        .preload(activity);
                adType = type;
                notifyAdAvailable(placement);
                break;
            case AD_TapSellInterstitial:
                TapsellAdRequestOptions interstitialOptions = new TapsellAdRequestOptions(1);
                // Readiness arrives later in onAdAvailable, which stores the ad, sets adType and
                // notifies. Until then adType stays AD_Null.
                Tapsell.requestAd(activity.getApplicationContext(), AppConfig.tapsellInterstitialZoneId, interstitialOptions, new InterstitialTapsellRequestListener(this) {
                    @Override
                    public void onAdAvailable(TapsellAd tapsellAd) {
                        Logger.logWarning("AAA", "tapsell onAdAvailable");
                        tapsellInterstitialAd = tapsellAd;
                        adType = AppConfig.AdNetwork.AD_TapSellInterstitial;
                        notifyAdAvailable(placement);
                    }

                    @Override
                    public void onError(String s) {
                        Logger.logWarning("AAA", "tapsell onError");
                        // An error, an empty fill and an expiry each post a retry task on the main
                        // handler 3 seconds later. None of these tasks is kept in
                        // loadRetryRunnable.
                        Runnable reLoadTask = new InterstitialTapsellErrorRetryTask(this);
                        handler.postDelayed(reLoadTask, 3000);
                    }

                    @Override
                    public void onNoAdAvailable() {
                        Logger.logWarning("AAA", "tapsell onNoAdAvailable");
                        Runnable reLoadTask = new InterstitialTapsellNoAdRetryTask(this);
                        handler.postDelayed(reLoadTask, 3000);
                    }

                    @Override
                    public void onNoNetwork() {
                        // Only logs. No retry is posted here and loadStartTime stays set, so
                        // loadAd is held back for about 30 seconds after the request.
                        Logger.logWarning("AAA", "onNoNetwork");
                    }

                    @Override
                    public void onExpiring(TapsellAd tapsellAd) {
                        Logger.logWarning("AAA", "tapsell onExpiring");
                        Runnable reLoadTask = new InterstitialTapsellExpiringRetryTask(this);
                        handler.postDelayed(reLoadTask, 3000);
                    }
                });
                break;
            case AD_GoogleAdMob:
                // A new InterstitialAd is built on every request, so any ad loaded before it is
                // replaced.
                googleInterstitialAd = new InterstitialAd(activity);
                googleInterstitialAd.setAdUnitId(adConfig.getInterstitialUnitId());
                googleInterstitialAd.setAdListener(new InterstitialAdListener(this));
                googleInterstitialAd.loadAd(AdManager.buildAdRequest(preferences));
                break;
            case AD_Evtetia:
                // The wall ad is loaded under one name for the exit category and another for
                // in-app use, and its listener is attached after the load call.
                if (adCategory == 1)
                    com.evtetia.AdManager.loadWallAd(activity, "Interstitial Exit");
                else
                    com.evtetia.AdManager.loadWallAd(activity, "Interstitial In App");
                com.evtetia.AdManager.setWallAdListener(activity, new EvtetiaAdListener(this));
                break;
            case AD_Magnet:
                magnetInterstitialAd = MagnetInterstitialAd.create(activity.getApplicationContext());
                magnetInterstitialAd.setAdLoadListener(new MagnetInterstitialListener(this));
                magnetInterstitialAd.load(AppConfig.magnetAdUnitId);
                break;
            case AD_TapSellVideo:
                TapsellAdRequestOptions videoOptions = new TapsellAdRequestOptions(1);
                Tapsell.requestAd(activity.getApplicationContext(), AppConfig.tapsellVideoZoneId, videoOptions, new InterstitialTapsellRequestListener(this) {
                    @Override
                    public void onAdAvailable(TapsellAd tapsellAd) {
                        Logger.logWarning("AAA", "tapsell onAdAvailable");
                        tapsellVideoAd = tapsellAd;
                        adType = AppConfig.AdNetwork.AD_TapSellVideo;
                        notifyAdAvailable(placement);
                    }

                    @Override
                    public void onError(String s) {
                        Logger.logWarning("AAA", "tapsell onError");
                        // Follows the same 3-second retry pattern as the interstitial zone, but
                        // with the video retry runnables.
                        handler.postDelayed(new TapsellVideoErrorRetryRunnable(this), 3000);
                    }

                    @Override
                    public void onNoAdAvailable() {
                        Logger.logWarning("AAA", "tapsell onNoAdAvailable");
                        handler.postDelayed(new TapsellVideoNoAdRetryRunnable(this), 3000);
                    }

                    @Override
                    public void onNoNetwork() {
                        Logger.logWarning("AAA", "onNoNetwork");
                    }

                    @Override
                    public void onExpiring(TapsellAd tapsellAd) {
                        Logger.logWarning("AAA", "tapsell onExpiring");
                        handler.postDelayed(new TapsellVideoExpiringRetryRunnable(this), 3000);
                    }
                });
                break;
            case AD_GoogleVideoAdMob:
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoListener(this));
                rewardedVideoAd.loadAd(adConfig.getVideoUnitId(), AdManager.buildAdRequest(preferences));
                break;
            default:
                // Any network without its own case ends as AD_DISABLE, yet it still notifies the
                // listener as loaded and clears loadStartTime. hasAd then reports false.
                adType = AppConfig.AdNetwork.AD_DISABLE;
                notifyAdAvailable(placement);
                break;
        }
    }

    // a new load request is allowed only 30 seconds after the previous one
    private boolean isRetryDelayPassed() {
        // Example: 30.9 s after requestAd the elapsed time truncates to 30, so the request is
        // still blocked; at 31.0 s it passes. A loadStartTime of 0 always passes.
        boolean passed = true;
        if (loadStartTime != 0) {
            double elapsed = System.currentTimeMillis() - loadStartTime;
            elapsed /= 1000;
            if ((int) elapsed <= 30)
                passed = false;
        }
        return passed;
    }

    /**
     * Does nothing while a request is still inside its 30-second window. Otherwise it posts one
     * reload 3 seconds later and keeps the runnable so that pauseAds and resumeAds can remove it.
     */
    private void scheduleRetry() {
        if (!isRetryDelayPassed()) return; // ad failed before, needs delay to check again
        loadRetryRunnable = new InterstitialReloadRunnable(this);
        handler.postDelayed(loadRetryRunnable, 3000);
    }

    /**
     * Placement of the last showAd call. requestAd also passes it to notifyAdAvailable.
     */
    int placement = 0;
    /**
     * Set on entry to showAd and cleared only by onAdDismissed and loadAd, so a second showAd
     * before either of those is ignored.
     */
    private boolean loadingInProgress = false;
    // ------------------------------------------- show methods --------------------------------

    void showAd(int placement, String prefix, String id) {
        if (loadingInProgress) return;
        loadingInProgress = true;
        this.placement = placement;
        Map<String, String> params = new HashMap<>();
        // The show event is logged with the current adType before any readiness check, so failed
        // shows are logged as well.
        params.put("Ad Type", "" + adType);
        FlurryAgent.logEvent(prefix, params, true);
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "" + adType);
        mFirebaseAnalytics.logEvent(id, bundle);
        Logger.logTagged("AAA", "Interstitial ad type=" + adType);
        Logger.logTagged("AAA", "Interstitial " + prefix + "= " + adType);
        // Each branch that shows an ad returns. A branch whose ad is not ready breaks out, and
        // AD_AdMob, AD_Null and AD_DISABLE have no case at all, so all of these end in onAdFailed.
        switch (adType) {
            case AD_Magnet:
                if (magnetInterstitialAd != null && magnetInterstitialAd.isAdReady()) {
                    magnetInterstitialAd.show();
                    adShown = true;
                    onAdShown(this.placement);
                    return;
                }
                break;
            case AD_AdAppBrain:
                // show returns whether AppBrain displayed the ad, and false falls through to
                // onAdFailed.
                if (appBrainInterstitial.show(activity)) {
                    adShown = true;
                    onAdShown(this.placement);
                    return;
                }
                break;
            case AD_GoogleAdMob:
                if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                    googleInterstitialAd.show();
                    adShown = true;
                    onAdShown(this.placement);
                    FlurryAgent.logEvent("GoogleInterstitial:Shown", true);
                    return;
                } else {
                    FlurryAgent.logEvent("GoogleInterstitial:Closed", true);
                }
                break;
            case AD_TapSellVideo:
                // An invalid ad is not shown. The else branches log whether its file was removed
                // and log its id, then fall through to onAdFailed.
                if (tapsellVideoAd != null && tapsellVideoAd.isValid()) {
                    TapsellShowOptions options = new TapsellShowOptions();
                    options.setBackDisabled(false);
                    options.setImmersiveMode(true);
                    options.setRotationMode(3);
                    options.setShowDialog(true);
                    // For Tapsell, adShown and onAdShown wait for the onOpened callback. onClosed
                    // only reaches onAdIdle, so the dismissal is reported later, when onAppResumed
                    // finds adShown still true.
                    tapsellVideoAd.show(activity, options, new TapsellAdShowListener() {
                        @Override
                        public void onOpened(TapsellAd tapsellAd) {
                            Logger.logWarning("AAA", "tapsell ad opened");
                            adShown = true;
                            onAdShown(InterstitialAds.this.placement);
                        }

                        @Override
                        public void onClosed(TapsellAd tapsellAd) {
                            Logger.logWarning("AAA", "tapsell ad closed");
                            onAdIdle(InterstitialAds.this.placement);
                        }
                    });
                    return;
                } else if (tapsellVideoAd == null)
                    Logger.logWarning("AAA", "tapsell null ad");
                else {
                    Logger.logWarning("AAA", "tapsell ad file removed? " + tapsellVideoAd.isFileRemoved());
                    Logger.logWarning("AAA", "tapsell invalid ad, id=" + tapsellVideoAd.getId());
                }
                break;
            case AD_TapSellInterstitial:
                // Same flow as the video branch, but with the ad from the interstitial zone.
                if (tapsellInterstitialAd != null && tapsellInterstitialAd.isValid()) {
                    TapsellShowOptions options = new TapsellShowOptions();
                    options.setBackDisabled(false);
                    options.setImmersiveMode(true);
                    options.setRotationMode(3);
                    options.setShowDialog(true);
                    tapsellInterstitialAd.show(activity, options, new TapsellAdShowListener() {
                        @Override
                        public void onOpened(TapsellAd tapsellAd) {
                            Logger.logWarning("AAA", "tapsell ad opened");
                            adShown = true;
                            onAdShown(InterstitialAds.this.placement);
                        }

                        @Override
                        public void onClosed(TapsellAd tapsellAd) {
                            Logger.logWarning("AAA", "tapsell ad closed");
                            onAdIdle(InterstitialAds.this.placement);
                        }
                    });
                    return;
                } else if (tapsellInterstitialAd == null)
                    Logger.logWarning("AAA", "tapsell null ad");
                else {
                    Logger.logWarning("AAA", "tapsell ad file removed? " + tapsellInterstitialAd.isFileRemoved());
                    Logger.logWarning("AAA", "tapsell invalid ad, id=" + tapsellInterstitialAd.getId());
                }
                break;
            // Evtetia counts as shown without a readiness check and without setting adShown, so
            // onAppResumed never sends it a dismissal.
            case AD_Evtetia:
                com.evtetia.AdManager.setWallAdListener(activity, new EvtetiaAdListener(this));
                com.evtetia.AdManager.showWallAd(activity);
                onAdShown(this.placement);
                return;
            case AD_GoogleVideoAdMob:
                // The rewarded video must already be loaded. If it is not, a Closed event is
                // logged and the show fails, just as in the AdMob interstitial branch.
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                    adShown = true;
                    onAdShown(this.placement);
                    FlurryAgent.logEvent("GoogleVideo:Shown", true);
                    return;
                } else {
                    FlurryAgent.logEvent("GoogleVideo:Closed", true);
                }
                break;
        }
        // Reached only when nothing was shown, and loadingInProgress stays true here.
        onAdFailed(this.placement);
    }

    // ------------------------------------------ helper methods -------------------------------------

    public boolean isAdClosed() {
        return !adShown;
    }

    public boolean hasAd() {
        // True for every other value, AD_AdMob included.
        return getAdType() != AppConfig.AdNetwork.AD_Null && getAdType() != AppConfig.AdNetwork.AD_DISABLE;
    }

    public AppConfig.AdNetwork getAdType() {
        return adType;
    }

    /**
     * Clearing loadStartTime here lets the next loadAd go ahead without the 30 second wait.
     */
    final void notifyAdAvailable(int placement) {
        loadStartTime = 0;
        if (listener != null) listener.onAdLoaded(placement);
    }

    public void loadAd() {
        // The 30-second gate runs before any state is reset, so a blocked call leaves the current
        // ad and flags untouched. When the call is allowed, it clears the show guard, the shown
        // flag and adType before requestAd makes a fresh choice.
        if (!isRetryDelayPassed()) return; // ad failed before, needs delay to check again
        Logger.logTagged("AAA", "interstitial_ads loadAd()");
        loadingInProgress = false;
        adShown = false;
        adType = AppConfig.AdNetwork.AD_Null;
        adConfig.onResumeAds();
        requestAd();
    }

    public void pauseAds() {
        if (rewardedVideoAd != null) rewardedVideoAd.destroy(activity);
        handler.removeCallbacks(loadRetryRunnable);
    }

    public void resumeAds() {
        if (rewardedVideoAd != null) rewardedVideoAd.pause(activity);
        handler.removeCallbacks(loadRetryRunnable);
    }

    public void onAppResumed() {
        // A return-to-app ad needs all of these: a launch flagged by markLaunchedFromHistory, the
        // display interval passed, a loaded ad, a version that is not a return-to-app-ads version,
        // no ad already open and a long enough stay in the background. The flag is used up even
        // when no ad shows.
        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(activity);
        if (launchedFromHistory) {
            launchedFromHistory = false;
            Logger.logTagged("AAA", "###### LAUNCHED_FROM_HISTORY onResume ######");
            if (isTimeValidToDisplay()) {
                if (hasAd())
                    if (adConfig != null) {
                        if (!adConfig.isReturnToAppAdsVersion()) {
                            Logger.logTagged("AAA", "###### ad_is_ready  --- interstitial_ads.ad_is_Close()=="
                                    + isAdClosed());
                            // wasAppInBackgroundLongEnough runs only when no ad is open, and each
                            // time it runs it clears backgroundTime.
                            if (isAdClosed() && wasAppInBackgroundLongEnough()) {
                                showAd(2, "Return To App Ads", "return_to_app_ads");
                                // Returning here skips both the reload step and the dismissal step
                                // below.
                                return;
                            }
                        }
                    }
            }
        }
        // When nothing is loaded, a reload is scheduled 3 seconds out, unless a request is still
        // inside its 30-second window.
        if (adType == AppConfig.AdNetwork.AD_Null || adType == AppConfig.AdNetwork.AD_DISABLE)
            scheduleRetry();
        // An ad still marked shown when the app resumes is taken as closed. This is where Tapsell
        // ads, whose onClosed does nothing, get their dismissal.
        if (adShown) onAdDismissed(placement);
    }

    public void markLaunchedFromHistory() {
        launchedFromHistory = true;
        Logger.logTagged("AAA", "###### LAUNCHED_FROM_HISTORY  ######");
    }

    public boolean isTimeValidToDisplay() {
        double elapsed = System.currentTimeMillis() - lastAdTime;
        elapsed /= 1000;
        Logger.logTagged("AAA", "time_is_valid_to_display elapsed time: " + (int) elapsed);
        // Example: with a 60-second interval, an ad shown 45 s ago gives 45 >= 60, which is false,
        // so the method returns false. At 60 s or more, or with lastAdTime 0, it returns true. The
        // comparison uses the unrounded seconds, and only the log truncates them.
        if (lastAdTime != 0 && !((System.currentTimeMillis() - lastAdTime) / 1000.0 >= adConfig.getIntervalDisplayAdsPeriod()))
            return false;
        return true;
    }

    public boolean wasAppInBackgroundLongEnough() {
        double elapsed = System.currentTimeMillis() - backgroundTime;
        elapsed /= 1000;
        Logger.logTagged("AAA", "last_time_app_goes_to_background elapsed time: " + (int) elapsed);
        boolean inBackground = false;
        // One-shot: backgroundTime is reset to 0 on every call, so a second call returns false
        // until recordBackgroundTime runs again. Example: a period of 10 with a background stamp
        // 12 s old gives true.
        if (backgroundTime != 0 && (System.currentTimeMillis() - backgroundTime) / 1000.0 >= adConfig.getElapsedReturnAdsPeriod())
            inBackground = true;
        backgroundTime = 0;
        return inBackground;
    }
}
