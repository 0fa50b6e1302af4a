/*
 * Loads and shows one rewarded or interstitial ad at a time across several networks and reports to
 * a single AdCallback. startLoad asks AdManager.chooseRewardAd for a network and requests from it.
 * A network callback records adType and calls notifyAdReady, then showAd switches on adType to
 * show the ad or report failure. handleReturn closes a cycle in which an ad was shown, and
 * requestTime limits reloads while a request is pending.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.magnetadservices.sdk.MagnetRewardAd;
import com.bririlix.youknow1.util.Logger;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

import java.util.HashMap;
import java.util.Map;

public class RewardedAds {
    InterstitialAd googleInterstitialAd;
    RewardedVideoAd googleVideoAd;
    private MagnetRewardAd magnetRewardAd;
    private TapsellAd tapsellAd;
    /**
     * Bound to the main looper, so every retry posted here runs on the UI thread, whatever thread
     * posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private FirebaseAnalytics analytics;
    private AdManager adSettings;
    private Activity activity;
    private com.bririlix.youknow1.util.PrefDatabase preferences;
    /**
     * Holds the network with the loaded ad. AD_Null means nothing is loaded and AD_DISABLE means
     * ads are off or no network applies. hasAd is true for any other value.
     */
    AppConfig.AdNetwork adType = AppConfig.AdNetwork.AD_Null;
    private String adTag = "";
    private int adSlot;
    /**
     * Static, so one timestamp is shared by every instance; it is stamped when an ad is shown and
     * when it closes.
     */
    private static long lastAdTime = 0;
    /**
     * True once an ad is on screen; handleReturn uses it to tell that a show cycle must be closed.
     */
    private boolean adShown = false;
    /**
     * Start time in ms of the pending load, or 0 when none is pending; canRetry measures against
     * it.
     */
    private long requestTime = 0;
    private AdCallback listener;
    private Runnable retryTask;
    boolean rewardPending = false;
    // 1: rewarded, -1: not rewarded, 0: no result yet
    private int tapsellRewarded = 0;
    private String preloadEventName = "Reward Video Preload";
    private String preloadEventKey = "reward_video_preload";
    private String showEventName = "Reward Video Show";
    private String showEventKey = "reward_video_show";
    /**
     * The placement reported in every callback. showAd sets it, so a ready notice from a load
     * carries the last shown placement, or 0 before any show.
     */
    int placement = 0;
    /**
     * Guards against showing twice. It is cleared when the ad closes or when loadAd runs.
     */
    private boolean showInProgress = false;
    /**
     * Every callback goes to one listener, and each notify method skips it when it is null.
     */
    public interface AdCallback {
        public void onAdReady(int placement);
        public  void onAdResult(AppConfig.AdNetwork network, boolean success);
        public void onAdClosed(int placement);
        public void onAdShown(int placement);
        public void onAdFailed(int placement);
    }
    /**
     * The Tapsell video request listener (its callbacks are written where the request is made);
     * TapsellErrorRetryRunnable, TapsellNoAdRetryRunnable and TapsellExpiringRetryRunnable start
     * a new load on its owner.
     */
    abstract static class RefreshCallback implements TapsellAdRequestListener {
        final RewardedAds owner;

        RefreshCallback(RewardedAds owner) {
            this.owner = owner;
        }
    }

    RewardedAds(Activity activity, AdManager settings, int slot) {
        Logger.logTagged("AAA", "InterstitialAds init");
        this.activity = activity;
        adSettings = settings;
        adSlot = slot;
        preferences = com.bririlix.youknow1.util.PrefDatabase.getInstance(activity.getApplicationContext());
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    /**
     * Reports whether a reward was earned. handleReturn calls it for Tapsell and onEvtetiaResult
     * calls it for Evtetia.
     */
    final void notifyAdResult(AppConfig.AdNetwork network, boolean success) {
        if (listener != null) listener.onAdResult(network, success);
    }
    /**
     * Closes a show cycle. The listener runs before adType resets to AD_Null, so getAdType still
     * names the closed ad's network inside onAdClosed. Afterwards hasAd is false until a new load
     * succeeds.
     */
    private void notifyAdClosed(int placement) {
        showInProgress = false;
        adShown = false;
        lastAdTime = System.currentTimeMillis();
        if (listener != null) listener.onAdClosed(placement);
        adType = AppConfig.AdNetwork.AD_Null;
    }
    /**
     * Follows the same order as notifyAdClosed: the listener sees the failing network, then adType
     * becomes AD_Null, so the next show needs a fresh load.
     */
    private void notifyAdFailed(int placement) {
        if (listener != null)  {
            listener.onAdFailed(placement);
        }
        adType = AppConfig.AdNetwork.AD_Null;
    }
    private void notifyAdShown(int placement) {
        lastAdTime = System.currentTimeMillis();
        if (listener != null) listener.onAdShown(placement);
    }

    /**
     * Clearing requestTime marks the load as done, so canRetry lets loadAd run again at once.
     */
    final void notifyAdReady(int placement) {
        requestTime = 0;
        if (listener != null) {
            listener.onAdReady(placement);
        }
    }

    /**
     * requestTime is stamped first so canRetry blocks overlapping loads. Every early return clears
     * it again, so a disabled state does not block a later loadAd for 30 s.
     */
    final void startLoad() {
        requestTime = System.currentTimeMillis();
        if (!adSettings.isAdsEnabled()) {
            Logger.logTagged("AAA", "reward video is disable");
            adType = AppConfig.AdNetwork.AD_DISABLE;
            requestTime = 0;
            return;
        }
        // When the chooser returns AD_DISABLE, the method exits without touching adType, which
        // keeps its previous value.
        AppConfig.AdNetwork selectedNetwork = adSettings.chooseRewardAd(AppConfig.AdNetwork.AD_Null);
        if (selectedNetwork == AppConfig.AdNetwork.AD_DISABLE) {
            requestTime = 0;
            return;
        }

        rewardPending = false;
        tapsellRewarded = 0;
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("Ad Type", "" + selectedNetwork);
        FlurryAgent.logEvent(preloadEventName, eventParams, true);
        Bundle params = new Bundle();
        params.putString("ad_type", "" + selectedNetwork);
        analytics.logEvent(preloadEventKey, params);
        Logger.logTagged("AAA", "Interstitial " + preloadEventName + "= " + selectedNetwork);
        switch (selectedNetwork) {
            case AD_TapSellVideo:
                {
                    TapsellAdRequestOptions options = new TapsellAdRequestOptions(1);
                    // The anonymous callback is an inner object of this instance, so tapsellAd,
                    // adType, placement and handler inside it are this RewardedAds's fields.
                    Tapsell.requestAd(activity.getApplicationContext(), AppConfig.tapsellVideoZoneId, options,
                            new RefreshCallback(this) {
                                @Override
                                public void onAdAvailable(TapsellAd ad) {
                                    Logger.logWarning("AAA", "tapsell onAdAvailable");
                                    tapsellAd = ad;
                                    adType = AppConfig.AdNetwork.AD_TapSellVideo;
                                    notifyAdReady(placement);
                                }

                                @Override
                                public void onError(String s) {
                                    Logger.logWarning("AAA", "tapsell onError");
                                    // Error, no fill and expiry each post their own retry after 3
                                    // s. These runnables are not kept in retryTask, so pause and
                                    // resume cannot cancel them.
                                    TapsellErrorRetryRunnable runnableOne = new TapsellErrorRetryRunnable(this);
                                    handler.postDelayed(runnableOne, 3000);
                                }

                                @Override
                                public void onNoAdAvailable() {
                                    Logger.logWarning("AAA", "tapsell onNoAdAvailable");
                                    TapsellNoAdRetryRunnable runnableTwo = new TapsellNoAdRetryRunnable(this);
                                    handler.postDelayed(runnableTwo, 3000);
                                }

                                // No retry is posted and requestTime stays set, so loadAd is
                                // refused until 30 s after the request.
                                @Override
                                public void onNoNetwork() {
                                    Logger.logWarning("AAA", "onNoNetwork");
                                }

                                @Override
                                public void onExpiring(TapsellAd tapsellAd) {
                                    Logger.logWarning("AAA", "tapsell onExpiring");
                                    TapsellExpiringRetryRunnable runnableThree = new TapsellExpiringRetryRunnable(this);
                                    handler.postDelayed(runnableThree, 3000);
                                }
                            }
                    );
                }
                break;

            case AD_GoogleAdMob:
                // The other networks report back through listener classes that are given this
                // object. The AdMob and Magnet branches build a new SDK object on every load.
                googleInterstitialAd = new InterstitialAd(activity);
                googleInterstitialAd.setAdUnitId(adSettings.getInterstitialUnitId());
                googleInterstitialAd.setAdListener(new GoogleInterstitialAdListener(this));
                googleInterstitialAd.loadAd(AdManager.buildAdRequest(preferences));
                break;
            case AD_GoogleVideoAdMob: {
                googleVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                googleVideoAd.setRewardedVideoAdListener(new GoogleVideoRewardListener(this));
                googleVideoAd.loadAd(adSettings.getVideoUnitId(), AdManager.buildAdRequest(preferences));
            }
            break;
            case AD_Evtetia: {
                com.evtetia.AdManager.setVideoAdListener(new EvtetiaVideoAdListener(this));
                com.evtetia.AdManager.loadVideoAd(activity, "Reward Video");
            }
            break;
            case AD_Magnet: {
                magnetRewardAd = MagnetRewardAd.create(activity.getApplicationContext());
                magnetRewardAd.setAdLoadListener(new MagnetLoadListener(this));
                magnetRewardAd.load(AppConfig.magnetRewardUnitId);
            }
            break;

            default:
                // Any network without a branch is marked AD_DISABLE yet still calls notifyAdReady,
                // so the listener hears back and hasAd returns false.
                adType = AppConfig.AdNetwork.AD_DISABLE;
                notifyAdReady(placement);
                break;
        }
    }

    /**
     * Returns true when no load is pending or the pending one is over 30 s old. Seconds are
     * truncated: with requestTime at 10 000 ms, a call at 40 900 ms gives 30 and returns false,
     * while one at 41 000 ms gives 31 and returns true.
     */
    private boolean canRetry() {
        if (requestTime != 0) {
            int ss = (int) ((System.currentTimeMillis() - requestTime) / 1000);
            if (ss > 30) return true;
            return false;
        }
        return true;
    }

    /**
     * Queues InterstitialRetryRunnable 1.5 s later unless canRetry refuses. Each call overwrites
     * retryTask, so only the newest retry can be removed by pause or resume.
     */
    private void scheduleRetry() {
        if (!canRetry()) return;
        retryTask = new InterstitialRetryRunnable(this);
        handler.postDelayed(retryTask, 1500);
    }

    /**
     * The stored value is acted on only in handleReturn, which reports it after a shown ad and
     * resets it to 0.
     */
    public void setTapsellRewarded(int result) {
        tapsellRewarded = result;
    }


    /**
     * The show event is logged with adType before the switch, so failed attempts are logged too.
     * Each branch returns after a successful show. A missing or unready ad, or an adType with no
     * branch such as AD_Null or AD_DISABLE, falls through to the failure path.
     */
    void showAd(int newPlacement, String showEventName, String showEventKey) {
        if (showInProgress) return;
        showInProgress = true;
        placement = newPlacement;

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("Ad Type", "" + adType);
        FlurryAgent.logEvent(showEventName, eventParams, true);
        Bundle params = new Bundle();
        params.putString("ad_type", "" + adType);
        analytics.logEvent(showEventKey, params);

        Logger.logTagged("AAA", "Interstitial ad type=" + adType);
        Logger.logTagged("AAA", "Interstitial " + showEventName + "= " + adType);
        switch (adType) {
            case AD_TapSellVideo: {
                // Tapsell shows only a held ad that is still valid; otherwise it logs the reason
                // and falls to the failure path.
                if (tapsellAd != null && tapsellAd.isValid()) {
                    TapsellShowOptions options = new TapsellShowOptions();
                    options.setBackDisabled(true);
                    options.setImmersiveMode(true);
                    options.setRotationMode(3);
                    options.setShowDialog(true);
                    // adShown is set in onOpened and onClosed only logs, so the close is reported
                    // later by handleReturn.
                    tapsellAd.show(activity, options, new TapsellAdShowListener() {
                        @Override
                        public void onOpened(TapsellAd tapsellAd) {
                            Logger.logWarning("AAA", "tapsell ad opened");
                            adShown = true;
                            notifyAdShown(placement);
                        }

                        @Override
                        public void onClosed(TapsellAd tapsellAd) {
                            Logger.logWarning("AAA", "tapsell ad closed");
                        }
                    });
                    return;
                } else {
                    if (tapsellAd == null)
                        Logger.logWarning("AAA", "tapsell null ad");
                    else {
                        Logger.logWarning("AAA", "tapsell ad file removed? "+tapsellAd.isFileRemoved());
                        Logger.logWarning("AAA", "tapsell invalid ad, id=" +tapsellAd.getId());
                    }
                }

            }
            break;
            case AD_GoogleAdMob:
                // For AdMob, Magnet and Evtetia, adShown and the shown notice follow the show call
                // directly rather than an SDK callback.
                if ( googleInterstitialAd !=null && googleInterstitialAd.isLoaded()) {
                    googleInterstitialAd.show();
                    adShown = true;
                    notifyAdShown(placement);
                    FlurryAgent.logEvent("GoogleInterstitial:Shown", true);
                    return;
                }
                FlurryAgent.logEvent("GoogleInterstitial:Closed", true);

                break;
            case AD_GoogleVideoAdMob:
                if (googleVideoAd != null && googleVideoAd.isLoaded()) {
                    googleVideoAd.show();
                    adShown = true;
                    notifyAdShown(placement);
                    FlurryAgent.logEvent("GoogleVideo:Shown", true);
                    return;
                }
                FlurryAgent.logEvent("GoogleVideo:Closed", true);
                break;
            case AD_Magnet:
                if (magnetRewardAd != null && magnetRewardAd.isAdReady()) {
                    magnetRewardAd.show(new MagnetRewardAdapter(this));
                    adShown = true;
                    notifyAdShown(placement);
                    return;
                }
                break;
            case AD_Evtetia:
                if (com.evtetia.AdManager.isVideoAdActive(activity)) {
                    com.evtetia.AdManager.loadVideoAdWithDefaults(activity);
                    adShown = true;
                    notifyAdShown(placement);
                    return;
                }
                break;

        }
        // Reached when no ad could be shown; the next show may try again.
        showInProgress = false;
        notifyAdFailed(placement);
    }
    public void setCallback(AdCallback listener) {
        this.listener = listener;
    }

    public void onEvtetiaResult(boolean success) {
        notifyAdResult(AppConfig.AdNetwork.AD_Evtetia, success);
    }

    /**
     * Returns false after a close or a failed show until a load records a network again.
     */
    public boolean hasAd() {
        return (getAdType() != AppConfig.AdNetwork.AD_Null && getAdType() != AppConfig.AdNetwork.AD_DISABLE);
    }

    public AppConfig.AdNetwork getAdType() {
        return adType;
    }



    /**
     * Refused while a load under 30 s old is pending. Otherwise it resets the show state and
     * adType before startLoad, so an ad that was loaded but never shown is dropped.
     */
    public void loadAd() {
        if (!canRetry()) return;
        Logger.logTagged("AAA", "interstitial_ads loadAd()");
        showInProgress = false; // reset state
        adShown = false;
        adType = AppConfig.AdNetwork.AD_Null;
        adSettings.onResumeAds();
        startLoad();
    }

    public void pause() {
        if (googleVideoAd != null) googleVideoAd.destroy(activity);
        handler.removeCallbacks(retryTask);
    }


    public void resume() {
        if (googleVideoAd != null) googleVideoAd.pause(activity);
        handler.removeCallbacks(retryTask);
    }

    public void handleReturn() {
        if (googleVideoAd != null) googleVideoAd.resume(activity);

        if (adType == AppConfig.AdNetwork.AD_Null  || adType == AppConfig.AdNetwork.AD_DISABLE) scheduleRetry();

        Logger.logTagged("AAA", "interstitial_shown="+adShown + "  tapsell_ad_rewarded=" + tapsellRewarded);
        // With adShown set, a tapsellRewarded of 1 or -1 is reported as a Tapsell result before
        // the close. A value of 0 sends no result, only onAdClosed, and the value is reset either
        // way.
        if (adShown) {
            if (tapsellRewarded == 1) {
                notifyAdResult(AppConfig.AdNetwork.AD_TapSellVideo, true);
            } else if (tapsellRewarded == -1) {
                notifyAdResult(AppConfig.AdNetwork.AD_TapSellVideo, false);
            }
            tapsellRewarded = 0;
            notifyAdClosed(placement);
        }
    }
}
