/*
 * Runs the coin shop screen. It shows the configured package prices, starts paid purchases and
 * rewarded ad videos, and credits coins. A package click reaches startPurchaseRequest, which
 * checks the network and the phone-state permission and then runs handlePurchase on a worker
 * thread. handlePurchase blocks on server tasks, tries two device ids, and then either opens
 * PayActivity or verifies a pay code and posts the grant back to the UI thread. Results from other
 * screens arrive in onActivityResult, which routes them by request code; every credit ends in
 * grantAdReward. Stored settings are read and written with keys and values passed through
 * UpdateChecker.encrypt and UpdateChecker.decrypt.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.magnetadservices.sdk.MagnetSDK;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellConfiguration;
import ir.tapsell.sdk.TapsellRewardListener;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import com.bririlix.youknow1.activity.result.ActivityResultHandler;
import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

/**
 * Most fields are package-private so the helper listeners and runnables built with this activity
 * can read and change them.
 */
public class BuyCoinActivity extends Activity {

    /**
     * Holds the result of bindService so onDestroy calls unbindService only after a bind reported
     * success; it stays false when onCreate skips binding.
     */
    boolean serviceBound = false;
    ActivityResultHandler billingHelper;
    ServiceConnection billingConnection = new BillingServiceConnection(this);
    AppHelper coinStore;
    AdManager adHelper;
    /**
     * Rank last written to rankText. Starting at -1 means the first updateRankText call writes
     * text for any non-negative rank.
     */
    int lastRank = -1;
    Typeface bodyFont;
    Typeface priceFont;
    TextView rankText;
    TextView totalCoinText;
    private PrefDatabase settings;
    ProgressBar buy1Progress;
    ProgressBar buy2Progress;
    ProgressBar buy3Progress;
    ProgressBar buy4Progress;
    boolean openedFromTapsell = false;
    Activity activity;
    /**
     * Cleared wherever a purchase or reward flow ends in this class: at grants, retries, the
     * offline check and every activity result.
     */
    boolean isProcessing = false;
    /**
     * refreshHandler and pendingTask are replaced together in scheduleRetry; keeping both lets a
     * later call or onDestroy remove any posts of the previous task.
     */
    private Handler refreshHandler;
    private Runnable pendingTask;
    boolean pendingPurchase = false;
    /**
     * Bound to the main looper. It is used only for the task that onResume posts and onDestroy
     * removes.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable delayedTask;
    RewardedAds rewardManager;
    long timestamp = 0;
    billing.vending.service.aidl.BillingService adapter;

    ActivityResultHandler.StateListener setupListener = new BuyCoinListenerImpl(this);

    ActivityResultHandler.ResultCallback purchaseListener = new BuyCoinCallback(this);

    /**
     * Spins the view around its own centre without stopping: a repeat count of -1 is
     * Animation.INFINITE, and 500 ms per turn gives two turns a second.
     */
    void spinView(ImageView view) {
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(-1);
        anim.setDuration(500L);
        view.startAnimation(anim);
    }

    /**
     * Credits coins for either an ad reward or a store package and records the credit. Any network
     * other than AD_Null takes its coin amount from a stored setting. If the setting is missing or
     * not a number, the same default is used: 100 for both AdMob cases and 50 for the others. With
     * AD_Null, the sku picks a fixed coin count and coinPrice becomes the stored price of that
     * package. An unmatched sku or network leaves price at 0, and the method returns without
     * crediting.
     */
    void grantAdReward(String sku, String payCode, AppConfig.AdNetwork adNetwork) {

        // Cleared before any early return, so a rejected credit still releases the busy flag.
        isProcessing = false;
        int price = 0;
        String coinPrice = "0";
        // The history record names the sku for purchases; the ad path below replaces it with the
        // network enum's name.
        String source = sku;
        boolean variable_coin = false;
        if (adNetwork != AppConfig.AdNetwork.AD_Null) {
            variable_coin = true;
            source = adNetwork.toString();
            switch (adNetwork) {
                case AD_GoogleAdMob:
                    coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("COIN_Video_Interstitial_Google"), UpdateChecker.encrypt("100")));
                    try {
                        price = Integer.parseInt(coinPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        price = 100;
                    }
                    break;
                case AD_GoogleVideoAdMob:
                    coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("COIN_Video_Rewarded_Google"), UpdateChecker.encrypt("100")));
                    try {
                        price = Integer.parseInt(coinPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        price = 100;
                    }
                    break;
                case AD_Magnet:
                    coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("COIN_Video_Magnet"), UpdateChecker.encrypt("50")));
                    try {
                        price = Integer.parseInt(coinPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        price = 50;
                    }
                    break;
                case AD_TapSellVideo:
                    coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("COIN_Video_Tapsell"), UpdateChecker.encrypt("50")));
                    try {
                        price = Integer.parseInt(coinPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        price = 50;
                    }
                    break;
                case AD_Evtetia:
                    coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("COIN_Video_Evtetia"), UpdateChecker.encrypt("50")));
                    try {
                        price = Integer.parseInt(coinPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        price = 50;
                    }
                    break;
            }
        }else {
            // Each package accepts two sku strings. Example: buy_coin2 credits 1500 coins, and
            // with BuyPrice2 unset, coinPrice is "1000".
            if (sku.equals("buy_coin1") || sku.equals("hp_5626983a10789077651466")) {
                price = 600;
                coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice1"), UpdateChecker.encrypt("500")));
            } else
            if (sku.equals("buy_coin2") || sku.equals("hp_562698ba08b5a697738387")) {
                price = 1500;
                coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice2"), UpdateChecker.encrypt("1000")));
            } else
            if (sku.equals("buy_coin3") || sku.equals("hp_562698ed963be242163944")) {
                price = 3500;
                coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice3"), UpdateChecker.encrypt("2000")));
            } else
            if (sku.equals("buy_coin4") || sku.equals("hp_562699096e863134301936")) {
                price = 9000;
                coinPrice = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice4"), UpdateChecker.encrypt("4000")));
            }
        }
        // Guards against unknown skus and networks, and against a stored ad amount that parses to
        // zero or a negative number.
        if (price <= 0)
            return;

        // addCoins saves the new total and refreshes the counter with the pop animation.
        addCoins(price);
        coinStore.playSound(10);
        // Ad rewards and paid packages get different toast wording; both toasts show the credited
        // count.
        if (variable_coin)
            coinStore.showCustomToast("افزایش " + price + " سکه با موفقیت انجام شد\nبازی خوبی داشته باشید", 1);
        else
            coinStore.showCustomToast("خرید " + price + " سکه با موفقیت انجام شد\nبازی خوبی داشته باشید", 1);
        // One record is the payCode, the credited coins, the package price string, the new coin
        // total, the level and the source, in that order. Example:
        // "(P,1500,1000,2300,7,buy_coin2)".
        String to_save = "(" + payCode + "," + price + "," + coinPrice+ "," + coinStore.getCoins() + "," + coinStore.getLevel()+ "," + source + ")";
        String status = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BUY_STATUS"), UpdateChecker.encrypt("")));
        // Records are joined with ':'. The length check stops the first record from getting a
        // leading separator: "" becomes "(a..)", then "(a..):(b..)".
        if (status.length() > 0) status += ":";
        settings.putString(UpdateChecker.encrypt("BUY_STATUS"), UpdateChecker.encrypt(status + to_save));
        // The record is always stored locally first. When offline, nothing is sent, but the next
        // report carries the whole stored history, because the status parameter holds every
        // earlier record plus the new one.
        if (AppHelper.isNetworkAvailable(this)) {
            Log.d("AAA", "USER_SAVE_BUY_STATUS");
            // report the purchase history together with current coins and level
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("tag", "status");
            parmas.put("market", "google");
            parmas.put("ver", "1.5");
            parmas.put("status", status+ to_save);
            parmas.put("device_id", DeviceId.getDeviceId(getApplicationContext()));
            // Runs on the thread-pool executor, so it does not wait behind other AsyncTasks on the
            // default serial executor.
            new RemoteRequestTask(getApplicationContext(), this, null, 5, parmas).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    void closeActivity(boolean result) {
        finish();
    }

    /**
     * Reads the stored total, adds count and saves it back as a decimal string. With count 0 it
     * only resyncs the on-screen counter, as onCreate uses it.
     */
    void addCoins(int count) {
        int coins = coinStore.getCoins();
        coins += count;
        coinStore.setCoins(""+coins);
        updateTotalCoinText(1);
    }

    /**
     * Must run off the UI thread, because every AsyncTask.get() here blocks until the server
     * answers, and all UI work is posted through runOnUiThread. It returns 0 on any error or
     * failed verification, 2 on a verified payment or when allowed is true and nothing was paid,
     * and 3 after posting the pay page. Example: device id 1 answers READY_TO_PAY and id 2 answers
     * BEFORE_PAID, so verification uses id 2.
     */
    int handlePurchase(String sku, boolean allowed) {
        String deviceId = null;
        String HPCode=null;
        try
        {
            String deviceId1=null;
            deviceId1 = DeviceId.getDeviceId(getApplicationContext());
            String deviceId2 = DeviceId.getDeviceId2(getApplicationContext());

            // "BEFORE_PAID" means the server already has a payment for this sku and device id
            String paymentStatus = new PayCodeRequestTask().execute(sku, deviceId1).get();
            // A null status stands for a failed request; checking it before equals() also avoids a
            // NullPointerException.
            if (paymentStatus == null) {
                runOnUiThread(new ProgressHideRunnable(this));
                runOnUiThread(new PurchaseToastRunnable(this, "خطای نامشخص!"));
                return 0;
            } else if (paymentStatus.equals("BEFORE_PAID")) {
                deviceId = deviceId1;
            } else if(paymentStatus.equals("READY_TO_PAY")) { // try with second device id
                paymentStatus = new PayCodeRequestTask().execute(sku, deviceId2).get();
                if (paymentStatus == null) {
                    runOnUiThread(new ProgressHideRunnable(this));
                    runOnUiThread(new PurchaseToastRunnable(this, "خطای نامشخص!"));
                    return 0;
                } else if (paymentStatus.equals("BEFORE_PAID")) {
                    deviceId = deviceId2;
                } else if(paymentStatus.equals("READY_TO_PAY")) {

                    // With allowed set, the flow only reports that nothing was bought and never
                    // opens the pay screen.
                    if (allowed) {
                        runOnUiThread(new ProgressHideRunnable(this));
                        runOnUiThread(new PurchaseToastRunnable(this, "خریدی صورت نگرفته."));
                        return 2;
                    } else {
                        // nothing paid yet: open the payment screen
                        HPCode = PaymentApi.getPayCode();
                        // Only reached when both ids answered READY_TO_PAY, so the pay page gets
                        // the second id along with a new pay code and the sku.
                        Intent in = new Intent(getApplicationContext(), PayActivity.class);
                        in.putExtra("PayCode", HPCode);
                        in.putExtra("device_id", deviceId2);
                        in.putExtra("sku", sku);

                        runOnUiThread(new PayPageRunnable(this, in));
                    }
                    // The allowed branch has already returned 2, so 3 means the pay page was
                    // posted.
                    return 3;
                } else
                {
                    runOnUiThread(new PurchaseToastRunnable(this, "خطای نامشخص از سمت سرور مبادلات!"));
                    runOnUiThread(new ProgressHideRunnable(this));
                    return 0;
                }
            }
            // Reached with BEFORE_PAID from either id; deviceId holds the id that matched. A first
            // answer that is neither known status skips this and falls to the error toast below.
            if (paymentStatus.equals("BEFORE_PAID")) {
                int rc=-1;
                int result = 2;
                Log.d("AAA","deviceId is SUCCESSFUL_PAYMENT:"+deviceId);
                HPCode = PaymentApi.getPayCode();

                // Verification uses a freshly obtained pay code. That same code is later stored as
                // the payCode of the grant record.
                paymentStatus = new PaymentVerifyTask().execute(HPCode,sku,deviceId).get();
                // A Java switch on a null String throws NullPointerException, so null is handled
                // before the switch.
                if (paymentStatus == null) {
                    runOnUiThread(new PurchaseToastRunnable(this, "خطای نامشخص در هنگام بررسی خرید!"));
                    runOnUiThread(new ProgressHideRunnable(this));
                    return 0;
                }
                switch (paymentStatus)
                {
                    case "SUCCESSFUL_PAYMENT":  rc = 0; break;
                    case "TRY_AGAIN":           rc = 1; break;
                    case "BAD_PARAMETERS":      rc = 2; break;
                    case "INVALID_TRANSACTION": rc = 3; break;
                    default: rc = -1;
                }

                // Every failure code shows its own toast and turns the return value into 0; only
                // rc 0 keeps result at 2.
                if (rc != 0)
                {
                    switch (rc)
                    {
                        case 1: runOnUiThread(new PurchaseToastRunnable(this, "خطا در  بررسی تراکنش!")); break;
                        case 2: runOnUiThread(new PurchaseToastRunnable(this, "کد پرداخت صحیح نمی باشد!")); break;
                        case 3: runOnUiThread(new PurchaseToastRunnable(this, getString(R.string.transaction_not_valid))); break;
                        default: runOnUiThread(new PurchaseToastRunnable(this, "خطای نامشخص!"));
                    }
                    result = 0;
                }
                else
                {
                    // The grant is posted to the UI thread because grantAdReward updates views and
                    // shows toasts.
                    runOnUiThread(new PurchaseGrantRunnable(this, sku, HPCode));
                }
                // Progress is hidden on both the success path and the failure path before
                // returning.
                runOnUiThread(new ProgressHideRunnable(this));
                return result;
            }
            runOnUiThread(new PurchaseToastRunnable(this, "خطای نامشخص از سمت سرور مبادلات!"));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        runOnUiThread(new ProgressHideRunnable(this));
        return 0;
    }

    void grantPurchase(String sku, String purchaseToken) {
        // AD_Null selects the sku-priced branch of grantAdReward, so payCode is saved as the
        // record's first field.
        grantAdReward(sku, purchaseToken, AppConfig.AdNetwork.AD_Null);
    }

    /**
     * Cancels any posts of the previous task before replacing it. Handler() binds to the calling
     * thread's looper, so this must be called on a thread that has one; onActivityResult runs on
     * the main thread. The new task is run directly on the calling thread, not posted.
     */
    void scheduleRetry(String sku, String purchaseToken) {
        isProcessing = false;
        if (refreshHandler != null && pendingTask != null) {
            refreshHandler.removeCallbacks(pendingTask);
        }
        refreshHandler = new Handler();
        pendingTask = new PurchaseRunnable(this, purchaseToken, sku);
        pendingTask.run();
    }

    /**
     * Builds a full-screen, title-less help dialog with a transparent background and returns it
     * already shown. Touching outside the dialog or pressing back dismisses it.
     */
    public Dialog createHelpDialog() {
        final Dialog buyHelpDialog = new Dialog(this);
        buyHelpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyHelpDialog.setContentView(R.layout.buy_help_popup);
        buyHelpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView waiting = (ImageView) buyHelpDialog.findViewById(R.id.wating);
        buyHelpDialog.setCancelable(true);
        buyHelpDialog.setCanceledOnTouchOutside(true);
        // Copying the window's current attributes means only width and height change from what the
        // dialog already has.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(buyHelpDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        buyHelpDialog.show();
        buyHelpDialog.getWindow().setAttributes(lp);
        // The spinner turns while the WebView stays INVISIBLE; the returned dialog leaves both in
        // that state.
        spinView(waiting);
        WebView view = (WebView) buyHelpDialog.findViewById(R.id.market_help_view);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.getSettings().setDatabaseEnabled(false);
        view.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        view.getSettings().setSupportMultipleWindows(false);
        view.getSettings().setSupportZoom(false);
        view.getSettings().setBuiltInZoomControls(false);
        view.setVerticalScrollBarEnabled(true);
        view.setHorizontalScrollBarEnabled(false);
        view.getSettings().setJavaScriptEnabled(true);
        // Long presses are disabled and also consumed by a listener, so no text selection or
        // context menu appears.
        view.setLongClickable(false);
        view.setVisibility(View.INVISIBLE);
        view.setWebViewClient(new MarketWebViewClient(this));
        view.setOnLongClickListener(new LongClickConsumer(this));
        return buyHelpDialog;
    }

    /**
     * Called on every exit path of the purchase flows. The bars are found in onCreate, so calling
     * this earlier would throw a NullPointerException.
     */
    public void hideProgressBars() {
        buy1Progress.setVisibility(View.INVISIBLE);
        buy2Progress.setVisibility(View.INVISIBLE);
        buy3Progress.setVisibility(View.INVISIBLE);
        buy4Progress.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // LocaleHelper wraps the base context first, and Calligraphy wraps that, so font injection
        // applies on top of the localized context.
        super.attachBaseContext(
                CalligraphyContextWrapper.wrap(LocaleHelper.wrap(base)));
    }

    /**
     * Compares the number currently displayed with the stored total and does nothing when they
     * match, so no animation plays. The displayed text must parse as an integer, including the
     * layout's initial text at the addCoins(0) call in onCreate. With anim 1 the counter grows to
     * 1.3 times its size over 200 ms and reverses once, about 400 ms in all; any other value
     * updates it silently.
     */
    void updateTotalCoinText(int anim) {
        int shownCoins = Integer.parseInt(totalCoinText.getText().toString().trim());
        int coins = coinStore.getCoins();
        if (shownCoins == coins) return;

        if (anim == 1) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setFillAfter(true);
            totalCoinText.startAnimation(scaleAnimation);
        }
        totalCoinText.setText("" + coins);
    }

    /**
     * Uses the cached lastRank rather than the text, and shows "-" for rank 0. The pop animation
     * is the same as the coin counter's.
     */
    void updateRankText(int anim) {
        int rank = coinStore.getRank();
        if (lastRank == rank)
            return;
        lastRank = rank;
        if (anim == 1) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setFillAfter(true);
            rankText.startAnimation(scaleAnimation);
        }
        rankText.setText(rank == 0 ? "-" : "" + rank);
    }

    /**
     * The result of bindService decides whether onDestroy unbinds.
     */
    private void bindBillingService() {
        Intent serviceIntent = new Intent("").setPackage("");
        serviceBound = bindService(serviceIntent, billingConnection, BIND_AUTO_CREATE);
    }

    /**
     * The request code whose result carries the sku, device_id and pay_code extras read in
     * onActivityResult.
     */
    static final int PAY_REQUEST_CODE = 3001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AAA", "requestCode=" + requestCode + "     resultCode=" + resultCode);
        // Every result clears the busy flag, including the ones ignored below.
        isProcessing = false;
        // resultCode 0 is RESULT_CANCELED and -1 is RESULT_OK. Cancels are dropped, except for
        // 1234, because the reward manager must also learn of a failed or cancelled video.
        if (resultCode==0 && requestCode != 1234) return; // canceled

        if (requestCode == 1234)
        {
            if (resultCode == -1) {
                rewardManager.onEvtetiaResult(true);
            }
            else if (resultCode == 0)
                rewardManager.onEvtetiaResult(false);
            return;
        }
        if (requestCode == 1001) {
            if (data == null)
                return;
            // The purchase data is parsed as JSON; a missing or non-JSON value leads to the
            // buy_failed toast.
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == -1) {
                if (purchaseData == null)
                    return;
                try {
                    JSONObject jsonObject2 = new JSONObject(purchaseData);
                    // productId and developerPayload are read only for their checks: getString
                    // throws JSONException if either is absent, which rejects the purchase.
                    jsonObject2.getString("productId");
                    String purchaseToken = jsonObject2.getString("purchaseToken");
                    jsonObject2.getString("developerPayload");
                    // When the AntiHack setting is "1", which is also its default when unset, a
                    // token of 22 or more characters is refused with an error toast. Otherwise the
                    // token goes to scheduleRetry under the fixed sku buy_coin1.
                    if (UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("AntiHack"), UpdateChecker.encrypt("1"))).equals("1") && purchaseToken.length() >= 22) {
                        coinStore.showCustomToast("اطلاعات خرید صحیح نمی باشد!", 1);
                    } else {
                        scheduleRetry("buy_coin1", purchaseToken);
                    }
                } catch (JSONException jsonException) {
                    coinStore.showCustomToast(getString(R.string.buy_failed), 1);
                    jsonException.printStackTrace();
                }
            } else {
                coinStore.showCustomToast(getString(R.string.buy_failed2), 1);
            }
        } else if (requestCode == 2001) {
            if (billingHelper == null)
                return;
            // If the billing helper does not claim the result, it goes to the framework's default
            // handling.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("AAA", "onActivityResult handled by IABUtil.");
            }
        }
        else if (requestCode == PAY_REQUEST_CODE) {
            // Only a successful result with data is verified; any other result is dropped without
            // a toast.
            if (resultCode==-1)
            {
                if (data != null) {
                    verifyPurchase(data.getStringExtra("sku"), data.getStringExtra("device_id"), data.getStringExtra("pay_code"));
                }
            }
        }
    }

    /**
     * Checks a pay code returned from the pay screen. The status strings map to the same toasts as
     * in handlePurchase, but the toasts are shown directly because this runs on the UI thread.
     * get() blocks the calling thread until the verification task finishes. A null answer returns
     * early after hiding the progress bars; every other path hides them at the end.
     */
    private void verifyPurchase(String sku, final String deviceId, final String payCode)
    {
        String r=null;
        try {
            r = new PaymentVerifyTask().execute(payCode, sku, deviceId).get();
            if (r == null) {
                coinStore.showCustomToast("خطای نامشخص!", Toast.LENGTH_LONG);
                hideProgressBars();
                return;
            } else if (r.equals("SUCCESSFUL_PAYMENT")) {
                // Only SUCCESSFUL_PAYMENT credits coins, and the pay code from the pay screen is
                // recorded with the grant.
                grantPurchase(sku, payCode);
            } else if (r.equals("TRY_AGAIN")) {
                coinStore.showCustomToast("خطا در  بررسی تراکنش!", Toast.LENGTH_LONG);
            } else if (r.equals("BAD_PARAMETERS")) {
                coinStore.showCustomToast("کد پرداخت صحیح نمی باشد!",Toast.LENGTH_LONG);
            } else if (r.equals("INVALID_TRANSACTION")) {
                coinStore.showCustomToast(getString(R.string.transaction_not_valid),Toast.LENGTH_LONG);
            } else {
                coinStore.showCustomToast("خطای نامشخص!", Toast.LENGTH_LONG);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        hideProgressBars();
    }

    /**
     * Explains why the phone-state permission is needed; what happens on the button and on dismiss
     * is handled by the listeners built with this activity.
     */
    private void showPermissionDialog()
    {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        alertDialog.setTitle("نیاز به دسترسی");
        alertDialog.setMessage("برای پرداخت به اجازه شما نیاز است. به کمک این دسترسی برای شما پرداخت و بازیابی خریدها ممکن میشود.");
        alertDialog.setPositiveButton("باشه", new BuyCoinDialogClickListener(this));
        alertDialog.setOnDismissListener(new BuyCoinDismissListener(this));
        alertDialog.show();
    }

    void startPurchaseRequest(String sku, boolean fastPayment) {
        // The network check comes first, so an offline user never sees the permission dialog. This
        // path also clears the busy flag, unlike the permission path below.
        if (PaymentApi.isNetworkAvailable(getApplicationContext()) == false) {
            hideProgressBars();
            isProcessing = false;
            AppHelper.showToast(getApplicationContext(), getString(R.string.Internet_disconnected), Toast.LENGTH_LONG);
            return;
        }

        // Without the phone-state permission, no device id lookup or server call is started.
        if (AppHelper.hasPhoneStatePermission(this) == false){
            hideProgressBars();
            showPermissionDialog();
            return;
        }

        // the payment check waits on network tasks, so it runs off the UI thread
        Thread thread = new Thread(new BuyCoinPurchaseCheckRunnable(this, sku, fastPayment));
        thread.start();
    }

    @Override
    public void onBackPressed() {
        closeActivity(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AdMob app id comes from AdManager, so adHelper must be created before
        // MobileAds.initialize.
        adHelper = new AdManager(this, getApplicationContext());
        AppBrain.init(this);
        MagnetSDK.initialize(getApplicationContext());
        MobileAds.initialize(this, adHelper.getAdMobAppId());
        setContentView(R.layout.buy_coin_activity);
        activity = this;
        FlurryAgent.logEvent("Buy Coin Activity", true);
        // coinStore and settings are set before addCoins(0) and the price lookups below, which
        // depend on them.
        coinStore = new AppHelper(this, getApplicationContext());
        settings = PrefDatabase.getInstance(getApplicationContext());
        TapsellConfiguration tapsellConfig = new TapsellConfiguration(getApplicationContext());
        tapsellConfig.setDebugMode(false);
        Tapsell.initialize(getApplicationContext(), tapsellConfig, AppConfig.tapsellKey);
        Tapsell.setMaxAllowedBandwidthUsagePercentage(getApplicationContext(), 100);
        // Custom fonts are loaded only for the Persian locale; other locales get the name
        // "DEFAULT".
        bodyFont = AppHelper.loadFont(getApplicationContext(),
                LocaleHelper.isPersian(getApplicationContext()) ? "AMassirBallpoint.ttf" : "DEFAULT");
        priceFont = AppHelper.loadFont(getApplicationContext(),
                LocaleHelper.isPersian(getApplicationContext()) ? "ARezvanFat.ttf" : "DEFAULT");
        rewardManager = new RewardedAds(this, adHelper, 2);
        rewardManager.setCallback(new BuyCoinVideoAdsListener(this));
        // Converts the Tapsell result into a flag on rewardManager: 1 only when the ad finished
        // and was a rewarded ad, otherwise -1.
        Tapsell.setRewardListener(new TapsellRewardListener() {
            @Override
            public void onAdShowFinished(TapsellAd ad, boolean completed) {
                Log.e("AAA", "isCompleted? " + completed + ", ad was rewarded?" + (ad != null && ad.isRewardedAd()));
                if (completed && ad != null && ad.isRewardedAd()) {
                    BuyCoinActivity.this.rewardManager.setTapsellRewarded(1);
                } else {
                    BuyCoinActivity.this.rewardManager.setTapsellRewarded(-1);
                }
            }
        });
        // When the store reports enabled, billing is never bound, and serviceBound stays false so
        // onDestroy skips unbinding.
        if (coinStore.isEnabled(true)) {
            serviceBound = false;
            pendingPurchase = false;
        } else {
            bindBillingService();
        }
        Intent intent = getIntent();
        // The flag keeps its false default unless the intent carries the extra.
        if (intent.hasExtra("tapsell")) {
            openedFromTapsell = intent.getBooleanExtra("tapsell", false);
        }
        TextView priceText1 = (TextView) findViewById(R.id.tv_buy_coin_price1);
        TextView priceText2 = (TextView) findViewById(R.id.tv_buy_coin_price2);
        TextView priceText3 = (TextView) findViewById(R.id.tv_buy_coin_price3);
        TextView priceText4 = (TextView) findViewById(R.id.tv_buy_coin_price4);
        ((TextView) findViewById(R.id.tv_tapsell_price)).setTypeface(priceFont);
        ((TextView) findViewById(R.id.tv_tapsell_price2)).setTypeface(priceFont);
        priceText1.setTypeface(priceFont);
        priceText2.setTypeface(priceFont);
        priceText3.setTypeface(priceFont);
        priceText4.setTypeface(priceFont);
        ((TextView) findViewById(R.id.tv_buy_help)).setTypeface(bodyFont);
        buy1Progress = (ProgressBar) findViewById(R.id.progressBuy1);
        buy2Progress = (ProgressBar) findViewById(R.id.progressBuy2);
        buy3Progress = (ProgressBar) findViewById(R.id.progressBuy3);
        buy4Progress = (ProgressBar) findViewById(R.id.progressBuy4);
        hideProgressBars();
        ImageView tapsellCoin = (ImageView) findViewById(R.id.tapsell_coin);
        ImageView coin1 = (ImageView) findViewById(R.id.coin1);
        ImageView coin2 = (ImageView) findViewById(R.id.coin2);
        ImageView coin3 = (ImageView) findViewById(R.id.coin3);
        ImageView coin4 = (ImageView) findViewById(R.id.coin4);
        FrameLayout buyButton1 = (FrameLayout) findViewById(R.id.btn_buy_coin1);
        FrameLayout buyButton2 = (FrameLayout) findViewById(R.id.btn_buy_coin2);
        FrameLayout buyButton3 = (FrameLayout) findViewById(R.id.btn_buy_coin3);
        FrameLayout buyButton4 = (FrameLayout) findViewById(R.id.btn_buy_coin4);
        LinearLayout helpButton = (LinearLayout) findViewById(R.id.btn_buy_help);
        helpButton.setVisibility(View.GONE);
        FrameLayout tapsellButton = (FrameLayout) findViewById(R.id.btn_tapsell_coin);
        FrameLayout rankButton = (FrameLayout) findViewById(R.id.btn_rank);
        LinearLayout freeCoinButton = (LinearLayout) findViewById(R.id.btn_free_sekke);
        ImageView freeCoinImage = (ImageView) findViewById(R.id.free_coin_img);
        FrameLayout buyCoinButton = (FrameLayout) findViewById(R.id.btn_buy_sekke);
        ImageView buyCoinImage = (ImageView) findViewById(R.id.buy_coin_img);
        LinearLayout toolbar = (LinearLayout) findViewById(R.id.main_toolbar);
        ImageView rankImage = (ImageView) findViewById(R.id.rank_img);
        rankText = (TextView) findViewById(R.id.tv_rank);
        totalCoinText = (TextView) findViewById(R.id.total_coin);

        // size the toolbar images relative to the screen width
        int[] screenSize = AppHelper.getScreenSize(this);
        // Sizes scale with screen width. Example at 1080 px: rank image 229 px, toolbar 160 px,
        // rank padding 16 px, both wide images 291 px, free image 93 px high, buy image 96 px
        // high.
        int rankSize = (int) (screenSize[0] / 4.7f);
        ViewGroup.LayoutParams rankParams = rankImage.getLayoutParams();
        rankParams.width = rankSize;
        rankParams.height = rankSize;
        rankImage.setLayoutParams(rankParams);
        int freeWidth = (int) (screenSize[0] / 3.7);
        ViewGroup.LayoutParams freeParams = freeCoinImage.getLayoutParams();
        freeParams.width = freeWidth;
        freeParams.height = (int) (freeWidth * 0.32024);
        freeCoinImage.setLayoutParams(freeParams);
        int buyWidth = (int) (screenSize[0] / 3.7);
        ViewGroup.LayoutParams buyParams = buyCoinImage.getLayoutParams();
        buyParams.width = buyWidth;
        buyParams.height = (int) (buyWidth * 0.331);
        buyCoinImage.setLayoutParams(buyParams);
        ViewGroup.LayoutParams toolbarParams = toolbar.getLayoutParams();
        toolbarParams.height = (int) (0.7f * rankSize);
        toolbar.setLayoutParams(toolbarParams);
        int rankPadding = (int) (rankSize * 0.07f);
        Log.d("AAA", "total_rank h=" + rankPadding);

        // Package 1 defaults to "-1" and stays hidden until BuyPrice1 is stored; the other
        // packages default to 1000, 2000 and 4000.
        String price1 = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice1"), UpdateChecker.encrypt("-1")));
        String price2 = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice2"), UpdateChecker.encrypt("1000")));
        String price3 = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice3"), UpdateChecker.encrypt("2000")));
        String price4 = UpdateChecker.decrypt(settings.getString(UpdateChecker.encrypt("BuyPrice4"), UpdateChecker.encrypt("4000")));
        priceText1.setText(price1 + " " + getString(R.string.toman));
        priceText2.setText(price2 + " " + getString(R.string.toman));
        priceText3.setText(price3 + " " + getString(R.string.toman));
        priceText4.setText(price4 + " " + getString(R.string.toman));
        // a price of -1 hides that package
        if (price1.equals("-1")) {
            buyButton1.setVisibility(View.GONE);
        }
        if (price2.equals("-1")) {
            buyButton2.setVisibility(View.GONE);
        }
        if (price3.equals("-1")) {
            buyButton3.setVisibility(View.GONE);
        }
        if (price4.equals("-1")) {
            buyButton4.setVisibility(View.GONE);
        }
        rankText.setTypeface(bodyFont);
        rankText.setPadding(0, rankPadding, 0, 0);
        totalCoinText.setTypeface(bodyFont);
        // Adding 0 rewrites the stored total unchanged and brings the displayed counter in line
        // with it, animating only if they differed.
        addCoins(0);
        // Posting to the view runs the task after the view is attached and laid out.
        tapsellButton.post(new BuyCoinTapsellLogRunnable(this));
        rankButton.setOnClickListener(new BuyCoinRankClickListener(this, rankButton));
        helpButton.setOnClickListener(new BuyHelpClickListener(this));
        tapsellButton.setOnClickListener(new BuyCoinRewardVideoClickListener(this, tapsellCoin));
        buyButton1.setOnClickListener(new BuyCoinPack1ClickListener(this, coin1));
        buyButton2.setOnClickListener(new BuyCoinPack2ClickListener(this, coin2));
        buyButton3.setOnClickListener(new BuyCoinPack3ClickListener(this, coin3));
        buyButton4.setOnClickListener(new BuyCoinPack4ClickListener(this, coin4));
        buyCoinButton.setOnClickListener(new BuyCoinLayoutClickListener(this, buyCoinButton));
        freeCoinButton.setOnClickListener(new BuyCoinFreeCoinClickListener(this, freeCoinImage));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any retry task still queued, releases the billing helper and unbinds only a
        // bound service. The unbind is wrapped in try/catch so a failure there does not stop the
        // remaining cleanup.
        if (refreshHandler != null && pendingTask != null) {
            refreshHandler.removeCallbacks(pendingTask);
        }
        if (billingHelper != null) {
            billingHelper.release();
            billingHelper = null;
        }
        if (billingConnection != null && serviceBound) {
            try {
                unbindService(billingConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the task from the most recent onResume is referenced here.
        mainHandler.removeCallbacks(delayedTask);
        adHelper.stopAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("AAA", "onPause");
        // Ads are paused through adHelper, and the reward manager is notified of the pause.
        adHelper.onPauseAds();
        rewardManager.resume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes without animation so values changed on other screens appear at once; each call
        // skips work when nothing changed.
        updateTotalCoinText(0);
        updateRankText(0);
        Log.d("AAA", "onResume buy Coin activity");
        // Each resume replaces delayedTask and posts it 500 ms later on the main looper.
        delayedTask = new EmptyRunnable(this);
        mainHandler.postDelayed(delayedTask, 500L);
        rewardManager.handleReturn();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Flurry session opened here is closed in onStop, so the two calls stay paired with
        // the visible lifetime.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        adHelper.stopAds();
        rewardManager.pause();
    }
}
