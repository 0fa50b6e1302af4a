/*
 * Shows the player's coin total and rank, a ranking web page loaded for this device, and a user
 * panel with sign-up, login and profile-update dialogs. onCreate starts the ad and analytics SDKs,
 * sizes toolbar images from the screen size, configures the web view, then loads the rank page,
 * fills the user panel and sends a rank request. User data (login flag, name, region, message,
 * coin counters) lives in PrefDatabase, where keys and defaults are passed through
 * UpdateChecker.encrypt and values through decrypt. Separate listener classes receive this
 * activity and call back into its package-private methods such as applySignupMode,
 * refreshUserPanel and loadRankPage. An exit interstitial may replace a back press, and an ads
 * task is posted one second after each resume.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.magnetadservices.sdk.MagnetSDK;
import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.util.LocaleHelper;
import com.bririlix.youknow1.util.PrefDatabase;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RankActivity extends Activity {
    /**
     * Set to this in onCreate and passed to RemoteRequestTask by requestRank.
     */
    Activity activity;
    TextView rankView;
    Typeface font;
    TextView totalCoinView;
    AppHelper coinStore;
    WebView rankWebView;
    PrefDatabase settingsStore;
    static String loginMode = "login";
    static String registerMode = "register";
    static String updateMode = "update";
    /**
     * Holds the task from the latest onResume only; each resume replaces it with a new instance.
     */
    private Runnable showAdsTask;
    Spinner stateSpinner;
    /**
     * Bound to the main looper, so tasks posted here run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    TextView errorMsgView;
    /**
     * Starts at -1 so the first refreshRankView call writes the rank text, unless getRank itself
     * returns -1.
     */
    int lastRank = -1;
    /**
     * Set in onCreate; onBackPressed measures elapsed seconds from it.
     */
    long launchTime = 0L;
    int loadError = 0;
    RelativeLayout userEditButton;
    LinearLayout userPanelBox;
    RelativeLayout loginButton;
    RelativeLayout logoutButton;
    AdManager adSessionManager;
    TextView userRankView;
    TextView userNameView;
    InterstitialAds interstitialAds;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(base)));
    }

    /**
     * The dialog is shown before its window attributes are set: the current attributes are copied,
     * widened to MATCH_PARENT, and reapplied after show().
     */
    public Dialog createSignupDialog() {
        Dialog signupDialog = new Dialog(RankActivity.this);
        signupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        signupDialog.setContentView(R.layout.signup_popup);
        signupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        signupDialog.setCancelable(true);
        signupDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(signupDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        signupDialog.show();
        signupDialog.getWindow().setAttributes(lp);
        final Button registerTabButton = (Button)signupDialog.findViewById(R.id.btnselect1);
        final Button loginTabButton = (Button)signupDialog.findViewById(R.id.btnselect2);
        final Button updateTabButton = (Button)signupDialog.findViewById(R.id.btnselect3);
        final EditText userUniqueIdField = (EditText)signupDialog.findViewById(R.id.userUniqueId);
        final EditText userNameField = (EditText)signupDialog.findViewById(R.id.userName);
        final Button registerSubmitButton = (Button)signupDialog.findViewById(R.id.btnRegister);
        final Button loginSubmitButton = (Button)signupDialog.findViewById(R.id.btnLogin);
        final Button updateSubmitButton = (Button)signupDialog.findViewById(R.id.btnUpdate);
        final TextView errorTextView = (TextView)signupDialog.findViewById(R.id.tv_error);
        ProgressBar progress = (ProgressBar)signupDialog.findViewById(R.id.progressBar);
        progress.setVisibility(View.GONE);
        TextView dialogTitleView = (TextView)signupDialog.findViewById(R.id.tv_title);
        TextView userNameLabelView = (TextView)signupDialog.findViewById(R.id.userNameTitle);
        TextView bottomDescriptionView = (TextView)signupDialog.findViewById(R.id.tv_bottom_desc);
        TextView userIdLabelView = (TextView)signupDialog.findViewById(R.id.userUniqueIdTitle);
        // Stored keys and defaults are encrypted before lookup and the result is decrypted; only a
        // decrypted value of "1" counts as logged in, and a missing entry gives "0".
        String userInform = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("UserLogin"), com.bririlix.youknow1.common.UpdateChecker.encrypt("0")));
        String userName = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("USER_NAME"), com.bririlix.youknow1.common.UpdateChecker.encrypt("")));
        String userState = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("USER_STATE"), com.bririlix.youknow1.common.UpdateChecker.encrypt("")));
        userNameField.setText(userName);
        this.stateSpinner = (Spinner)signupDialog.findViewById(R.id.spinnerState);
        List<CharSequence> stateList = new ArrayList<>();
        // Finds the saved region in R.array.States; with no match the index stays 0, and if the
        // name occurs twice the last match wins. A saved region equal to the third entry selects
        // index 2.
        stateList.addAll(Arrays.asList((CharSequence[])this.getResources().getTextArray(R.array.States)));
        List<String> stateNames = new ArrayList<>();
        int stateIndex = 0;
        for (int j = 0; j < stateList.size(); j++) {
            String state = stateList.get(j).toString();
            if (userState.equals(state)) {
                stateIndex = j;
            }
            stateNames.add(state);
        }
        ArrayAdapter<CharSequence> adapter = new RankCenteredAdapter(RankActivity.this, RankActivity.this, android.R.layout.simple_spinner_item, stateNames);
        adapter.setDropDownViewResource(R.layout.spinner_rtl_layout);
        this.stateSpinner.setAdapter(adapter);
        this.stateSpinner.setSelection(stateIndex);
        this.stateSpinner.setOnItemSelectedListener(new RankItemSelectedListener(RankActivity.this));
        // A logged-in user sees no tabs and starts in update mode 3; anyone else gets the register
        // and login tabs, with the update tab hidden, and starts in register mode 1.
        int selectedMode;
        Log.d("AAA", "user_is_loged=" + userInform);
        if (userInform.equals("1")) {
            registerTabButton.setVisibility(View.GONE);
            loginTabButton.setVisibility(View.GONE);
            updateTabButton.setVisibility(View.GONE);
            selectedMode = 3;
        } else {
            registerTabButton.setVisibility(View.VISIBLE);
            loginTabButton.setVisibility(View.VISIBLE);
            updateTabButton.setVisibility(View.GONE);
            selectedMode = 1;
        }
        // Must come after stateSpinner is assigned above, because applySignupMode shows or hides
        // this.stateSpinner.
        applySignupMode(selectedMode, signupDialog);
        registerTabButton.setOnClickListener(new RankRegisterTabClickListener(RankActivity.this, signupDialog));
        loginTabButton.setOnClickListener(new RankLoginTabClickListener(RankActivity.this, signupDialog));
        updateTabButton.setOnClickListener(new RankUpdateTabClickListener(RankActivity.this, signupDialog));
        // The unique-id field is prefilled with the device id.
        userUniqueIdField.setText(com.bririlix.youknow1.common.DeviceId.getDeviceId(this.getApplicationContext()));
        errorTextView.setText("");
        // The submit listeners get the same field and dialog references found above, so they read
        // what the user typed.
        updateSubmitButton.setOnClickListener(new RankUpdateClickListener(RankActivity.this, userNameField, errorTextView, signupDialog));
        registerSubmitButton.setOnClickListener(new RankRegisterClickListener(RankActivity.this, userNameField, errorTextView, signupDialog));
        loginSubmitButton.setOnClickListener(new RankLoginClickListener(RankActivity.this, signupDialog, userNameField));
        return signupDialog;
    }

    /**
     * Looks every view up again in the given dialog, so tab listeners can switch modes holding
     * only the dialog. Mode 1 is register, 2 login and 3 update. The chosen tab gets the #8FA4AE
     * background and white text, the others #D6DBDD and gray2. The region spinner is the
     * this.stateSpinner field, which belongs to the most recently created dialog.
     */
    void applySignupMode(int selectedMode, Dialog signupDialog) {
        Button registerTabButton = (Button)signupDialog.findViewById(R.id.btnselect1);
        Button loginTabButton = (Button)signupDialog.findViewById(R.id.btnselect2);
        Button updateTabButton = (Button)signupDialog.findViewById(R.id.btnselect3);
        EditText userUniqueIdField = (EditText)signupDialog.findViewById(R.id.userUniqueId);
        EditText userNameField = (EditText)signupDialog.findViewById(R.id.userName);
        Button registerSubmitButton = (Button)signupDialog.findViewById(R.id.btnRegister);
        Button loginSubmitButton = (Button)signupDialog.findViewById(R.id.btnLogin);
        Button updateSubmitButton = (Button)signupDialog.findViewById(R.id.btnUpdate);
        TextView errorTextView = (TextView)signupDialog.findViewById(R.id.tv_error);

        TextView dialogTitleView = (TextView)signupDialog.findViewById(R.id.tv_title);
        TextView userStateTitleView = (TextView)signupDialog.findViewById(R.id.userStateTitle);
        TextView userNameLabelView = (TextView)signupDialog.findViewById(R.id.userNameTitle);
        TextView bottomDescriptionView = (TextView)signupDialog.findViewById(R.id.tv_bottom_desc);
        TextView userIdLabelView = (TextView)signupDialog.findViewById(R.id.userUniqueIdTitle);
        int descriptionResource;
        // Register shows region, name and device-id inputs with their labels, and only the
        // register button.
        if (selectedMode == 1) {
            registerTabButton.setBackgroundColor(Color.parseColor("#8FA4AE"));
            loginTabButton.setBackgroundColor(Color.parseColor("#D6DBDD"));
            updateTabButton.setBackgroundColor(Color.parseColor("#D6DBDD"));
            registerTabButton.setTextColor(this.getResources().getColor(R.color.white));
            loginTabButton.setTextColor(this.getResources().getColor(R.color.gray2));
            updateTabButton.setTextColor(this.getResources().getColor(R.color.gray2));
            this.stateSpinner.setVisibility(View.VISIBLE);
            userStateTitleView.setVisibility(View.VISIBLE);
            userIdLabelView.setVisibility(View.VISIBLE);
            userNameLabelView.setVisibility(View.VISIBLE);
            updateSubmitButton.setVisibility(View.GONE);
            loginSubmitButton.setVisibility(View.GONE);
            registerSubmitButton.setVisibility(View.VISIBLE);
            userNameField.setVisibility(View.VISIBLE);
            userUniqueIdField.setVisibility(View.VISIBLE);
            descriptionResource = R.string.signup_desc;
        } else if (selectedMode == 2) {
            registerTabButton.setBackgroundColor(Color.parseColor("#D6DBDD"));
            loginTabButton.setBackgroundColor(Color.parseColor("#8FA4AE"));
            updateTabButton.setBackgroundColor(Color.parseColor("#D6DBDD"));
            registerTabButton.setTextColor(this.getResources().getColor(R.color.gray2));
            loginTabButton.setTextColor(this.getResources().getColor(R.color.white));
            updateTabButton.setTextColor(this.getResources().getColor(R.color.gray2));
            this.stateSpinner.setVisibility(View.GONE);
            userStateTitleView.setVisibility(View.GONE);
            userIdLabelView.setVisibility(View.GONE);
            userNameLabelView.setVisibility(View.GONE);
            updateSubmitButton.setVisibility(View.GONE);
            loginSubmitButton.setVisibility(View.VISIBLE);
            registerSubmitButton.setVisibility(View.GONE);
            userNameField.setVisibility(View.GONE);
            userUniqueIdField.setVisibility(View.GONE);
            descriptionResource = R.string.already_member_log_in;
        } else if (selectedMode == 3) {
            registerTabButton.setBackgroundColor(Color.parseColor("#D6DBDD"));
            loginTabButton.setBackgroundColor(Color.parseColor("#D6DBDD"));
            updateTabButton.setBackgroundColor(Color.parseColor("#8FA4AE"));
            registerTabButton.setTextColor(this.getResources().getColor(R.color.gray2));
            loginTabButton.setTextColor(this.getResources().getColor(R.color.gray2));
            updateTabButton.setTextColor(this.getResources().getColor(R.color.white));
            this.stateSpinner.setVisibility(View.VISIBLE);
            userStateTitleView.setVisibility(View.VISIBLE);
            userIdLabelView.setVisibility(View.GONE);
            userNameLabelView.setVisibility(View.VISIBLE);
            updateSubmitButton.setVisibility(View.VISIBLE);
            loginSubmitButton.setVisibility(View.GONE);
            registerSubmitButton.setVisibility(View.GONE);
            userNameField.setVisibility(View.VISIBLE);
            userUniqueIdField.setVisibility(View.GONE);
            descriptionResource = R.string.change_reviewed_and_approved;
        } else {
            return;
        }
        bottomDescriptionView.setText(this.getString(descriptionResource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AdManager comes first because MobileAds.initialize takes its AdMob app id.
        this.adSessionManager = new AdManager(this, this.getApplicationContext());
        this.adSessionManager.setLargeLayout(true);
        AppBrain.init(this);
        MagnetSDK.initialize(getApplicationContext());
        MobileAds.initialize(this, this.adSessionManager.getAdMobAppId());
        setContentView(R.layout.rank_activity);
        FlurryAgent.logEvent("Rank Activity", true);
        this.activity = this;
        this.coinStore = new AppHelper(this, this.getApplicationContext());
        this.settingsStore = PrefDatabase.getInstance(this.getApplicationContext());
        // A Persian locale loads the bundled ttf; any other locale passes "DEFAULT" to loadFont.
        this.font = AppHelper.loadFont(this.getApplicationContext(), LocaleHelper.isPersian(this.getApplicationContext()) ? "AMassirBallpoint.ttf" : "DEFAULT");
        TapsellConfiguration tapsellConfiguration = new TapsellConfiguration(this.getApplicationContext());
        tapsellConfiguration.setDebugMode(false);
        Tapsell.initialize(this.getApplicationContext(), tapsellConfiguration, AppConfig.tapsellKey);
        Tapsell.setMaxAllowedBandwidthUsagePercentage(this.getApplicationContext(), 100);
        // Start of the period that onBackPressed compares against the back-press period.
        this.launchTime = System.currentTimeMillis();
        this.interstitialAds = new InterstitialAds(this, this.adSessionManager, 2);
        this.interstitialAds.setEventNames("In App Ads Show", "in_app_ads_show", "In App Ads Show Preload", "in_app_ads_show_preload");
        this.interstitialAds.setListener(new InterstitialCallbackListener(this));
        this.loginButton = (RelativeLayout)findViewById(R.id.btn_user_login);
        this.logoutButton = (RelativeLayout)findViewById(R.id.btn_user_logout);
        this.userEditButton = (RelativeLayout)findViewById(R.id.btn_user_edit);
        this.userPanelBox = (LinearLayout)findViewById(R.id.user_panel_box);
        FrameLayout rankButton = (FrameLayout)findViewById(R.id.btn_rank);
        LinearLayout freeCoinButton = (LinearLayout)findViewById(R.id.btn_free_sekke);
        ImageView freeCoinImage = (ImageView)findViewById(R.id.free_coin_img);
        FrameLayout buyCoinButton = (FrameLayout)findViewById(R.id.btn_buy_sekke);
        ImageView buyCoinImage = (ImageView)findViewById(R.id.buy_coin_img);
        LinearLayout toolbarLayout = (LinearLayout)findViewById(R.id.main_toolbar);
        ImageView rankImage = (ImageView)findViewById(R.id.rank_img);
        this.rankView = (TextView)findViewById(R.id.tv_rank);
        this.totalCoinView = (TextView)findViewById(R.id.total_coin);
        this.userNameView = (TextView)findViewById(R.id.tv_user_name);
        this.userRankView = (TextView)findViewById(R.id.tv_user_rank);
        // Sizes come from screenSize[0]. For 1080: rank icon 1080/4.7 → 229 square; free-coin
        // image 1080/3.7 → 291 wide by 291*0.32024 → 93; buy-coin image 291 by 291*0.331 → 96;
        // toolbar 229*0.7 → 160 tall; rank top padding 0.07*229 → 16. Each value is truncated by
        // the int cast.
        int[] screenSize = AppHelper.getScreenSize(this);
        int rankIconWidth = (int)(screenSize[0] / 4.7f);
        int rankIconHeight = rankIconWidth;
        ViewGroup.LayoutParams rankImageParams = rankImage.getLayoutParams();
        rankImageParams.width = rankIconWidth;
        rankImageParams.height = rankIconHeight;
        rankImage.setLayoutParams(rankImageParams);
        int freeCoinWidth = (int)(screenSize[0] / 3.7d);
        int freeCoinHeight = (int)(freeCoinWidth * 0.32024d);
        ViewGroup.LayoutParams freeCoinLayoutParams = freeCoinImage.getLayoutParams();
        freeCoinLayoutParams.width = freeCoinWidth;
        freeCoinLayoutParams.height = freeCoinHeight;
        freeCoinImage.setLayoutParams(freeCoinLayoutParams);
        int buyCoinWidth = (int)(screenSize[0] / 3.7d);
        int buyCoinHeight = (int)(buyCoinWidth * 0.331d);
        ViewGroup.LayoutParams buyCoinLayoutParams = buyCoinImage.getLayoutParams();
        buyCoinLayoutParams.width = buyCoinWidth;
        buyCoinLayoutParams.height = buyCoinHeight;
        buyCoinImage.setLayoutParams(buyCoinLayoutParams);
        int toolbarHeight = (int)(rankIconHeight * 0.7f);
        ViewGroup.LayoutParams toolbarParams = toolbarLayout.getLayoutParams();
        toolbarParams.height = toolbarHeight;
        toolbarLayout.setLayoutParams(toolbarParams);
        int totalRankMarginTop = (int)(0.07f * rankIconHeight);
        Log.d("AAA", "total_rank h=" + totalRankMarginTop);
        this.rankView.setTypeface(this.font);
        this.rankView.setPadding(0, totalRankMarginTop, 0, 0);
        this.totalCoinView.setTypeface(this.font);
        // Must run before loadRankPage, which uses the rankWebView and errorMsgView fields
        // assigned there.
        setupWebView();
        // Writes the stored balance back unchanged and shows it, pulsing the view if the layout
        // text differs from it.
        addCoins(0);
        loginButton.setOnClickListener(new RankUserLoginClickListener(RankActivity.this));
        userEditButton.setOnClickListener(new RankUserEditClickListener(RankActivity.this));
        logoutButton.setOnClickListener(new RankUserLogoutClickListener(RankActivity.this));
        rankButton.setOnClickListener(new RankLayoutClickListener(RankActivity.this, rankButton));
        buyCoinButton.setOnClickListener(new RankBuyCoinClickListener(RankActivity.this, buyCoinButton));
        freeCoinButton.setOnClickListener(new RankFreeCoinClickListener(RankActivity.this, freeCoinImage));
        TextView refreshTextView = (TextView)findViewById(R.id.tv_refresh);
        refreshTextView.setOnClickListener(new RankRefreshClickListener(RankActivity.this, refreshTextView));
        // The page load, the user panel and the rank request are started in this order;
        // requestRank does nothing when no network is available.
        loadRankPage();
        String user_is_loged = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("UserLogin"), com.bririlix.youknow1.common.UpdateChecker.encrypt("0")));
        user_is_loged.equals("1");
        refreshUserPanel();
        requestRank();
    }

    /**
     * Only re-reads the stored balance and adds nothing itself; a positive gift pulses the
     * counter, plays sound 10 and shows a long toast with the amount, while zero or a negative
     * value refreshes without animation.
     */
    void showGiftReward(int giftCoins) {
        if (giftCoins > 0) {
            this.refreshCoinView(1);
            this.coinStore.playSound(10);
            this.coinStore.showCustomToast(String.format(this.getString(R.string.gift_coins), "" + giftCoins), Toast.LENGTH_LONG);
        } else {
            this.refreshCoinView(0);
        }
    }

    /**
     * Hides the web view and shows the spinner until the page loads. loadError is reset here, and
     * the web view client sets it when the load fails.
     */
    void loadRankPage() {
        ImageView waitingView = (ImageView)findViewById(R.id.wating);
        this.startSpinAnimation(waitingView);
        this.loadError = 0;
        this.rankWebView.setVisibility(View.INVISIBLE);
        waitingView.setVisibility(View.VISIBLE);
        this.errorMsgView.setVisibility(View.GONE);
        // The device id is URI-encoded and appended straight to AppConfig.rankPageUrl, so that URL
        // must end where the id belongs.
        String deviceIdValue = DeviceId.getDeviceId(this.getApplicationContext());
        rankWebView.loadUrl(AppConfig.rankPageUrl + android.net.Uri.encode(deviceIdValue));
    }

    void refreshUserPanel() {
        // Names of length 0 or 1 are replaced by the lowercased R.string.quest text.
        String userName = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("USER_NAME"), com.bririlix.youknow1.common.UpdateChecker.encrypt("مهمان")));
        if (userName.length() <= 1) {
            userName = this.getString(R.string.quest).toLowerCase();
        }
        // A rank of 0 is shown as "-".
        int rank = this.coinStore.getRank();
        if (rank == 0) {
            this.userRankView.setText(this.getString(R.string.rank) + ": - ");
        } else {
            this.userRankView.setText(this.getString(R.string.rank) + ": " + rank);
        }
        this.userNameView.setText(userName);
        // The logout button is hidden on every refresh, whatever the login state.
        this.logoutButton.setVisibility(View.GONE);
        String user_is_loged = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("UserLogin"), com.bririlix.youknow1.common.UpdateChecker.encrypt("0")));
        Log.d("AAA", "user_is_loged=" + user_is_loged);
        // Running animations on both buttons are cleared before one of them is hidden.
        this.loginButton.clearAnimation();
        this.userEditButton.clearAnimation();
        if (user_is_loged.equals("1")) {
            this.loginButton.setVisibility(View.GONE);
            this.userEditButton.setVisibility(View.VISIBLE);
        } else {
            this.loginButton.setVisibility(View.VISIBLE);
            this.userEditButton.setVisibility(View.GONE);
        }
        TextView messageTextView = (TextView)findViewById(R.id.tv_message);
        LinearLayout messageBox = (LinearLayout)findViewById(R.id.message_box);
        String message = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("USER_MASSAGE"), com.bririlix.youknow1.common.UpdateChecker.encrypt("")));
        // The stored message is shown only when it is non-empty and not the literal text "null" in
        // any case.
        if (message.length() > 0 && !message.equalsIgnoreCase("null")) {
            messageBox.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        } else {
            messageBox.setVisibility(View.GONE);
            messageTextView.setText("");
        }
    }

    /**
     * Assigns errorMsgView and rankWebView, which loadRankPage needs, so it must run first.
     * JavaScript is enabled; zoom, multiple windows and long clicks are disabled, and the web view
     * stays invisible until the client reveals it.
     */
    void setupWebView() {
        ImageView waitingView = (ImageView)findViewById(R.id.wating);
        this.errorMsgView = (TextView)findViewById(R.id.tv_error_msg);
        this.startSpinAnimation(waitingView);
        this.rankWebView = (WebView)findViewById(R.id.rank_list_webview);
        this.rankWebView.setBackgroundColor(Color.TRANSPARENT);
        this.rankWebView.getSettings().setDatabaseEnabled(false);
        this.rankWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.rankWebView.getSettings().setSupportMultipleWindows(false);
        this.rankWebView.getSettings().setSupportZoom(false);
        this.rankWebView.getSettings().setBuiltInZoomControls(false);
        this.rankWebView.setVerticalScrollBarEnabled(true);
        this.rankWebView.setHorizontalScrollBarEnabled(false);
        this.rankWebView.getSettings().setJavaScriptEnabled(true);
        this.rankWebView.setLongClickable(false);
        this.rankWebView.setVisibility(View.INVISIBLE);
        try {
            // setLayerType is called through reflection, guarded by API level 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.rankWebView.getClass().getMethod("setLayerType", Integer.TYPE, Paint.class).invoke(this.rankWebView, View.LAYER_TYPE_SOFTWARE, null);
            }
        } catch (NoSuchMethodException e) {
            // setLayerType not available; keep the default layer type
        } catch (IllegalArgumentException e) {
            // Other reflection failures are printed and swallowed, so setup continues to the
            // client assignment below.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        this.loadError = 0;
        // The client gets the spinner view so it can stop and hide it when loading ends.
        this.rankWebView.setWebViewClient(new RankWebViewClient(this, waitingView));
        this.rankWebView.setOnLongClickListener(new RankLongClickListener(RankActivity.this));
    }

    /**
     * Compares the number currently shown with the stored balance and returns early when they
     * match, so nothing animates. Mode 1 scales the text to 1.3 over 200 ms and reverses once, 400
     * ms in all, ending at normal size; any other mode updates silently. Shown "120" with 150
     * stored becomes "150".
     */
    void refreshCoinView(int mode) {
        // parseInt throws unless the view already holds a plain integer, so the layout's initial
        // text must be numeric.
        int currentCoins = Integer.parseInt(this.totalCoinView.getText().toString().trim());
        int updatedCoins = this.coinStore.getCoins();
        if (currentCoins == updatedCoins) {
            return;
        }
        if (mode == 1) {
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            this.totalCoinView.startAnimation(anim);
        }
        this.totalCoinView.setText("" + updatedCoins);
    }

    /**
     * Stores the balance as a string; 100 stored plus 25 saves "125". A negative amount subtracts,
     * and int overflow wraps.
     */
    void addCoins(int amount) {
        int currentCoins = this.coinStore.getCoins();
        this.coinStore.setCoins("" + (currentCoins + amount));
        this.refreshCoinView(1);
    }

    /**
     * Compares with the lastRank field rather than the text shown, so a repeated rank returns
     * early without animating. Mode 1 pulses the view as in refreshCoinView; rank 0 is shown as
     * "-".
     */
    void refreshRankView(int rankMode) {
        int currentRank = this.coinStore.getRank();
        if (this.lastRank == currentRank) {
            return;
        }
        this.lastRank = currentRank;
        if (rankMode == 1) {
            ScaleAnimation anim = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setRepeatCount(1);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setFillAfter(true);
            this.rankView.startAnimation(anim);
        }
        if (currentRank == 0) {
            this.rankView.setText("-");
        } else {
            this.rankView.setText("" + currentRank);
        }
    }

    /**
     * Returns silently without a network; otherwise collects the stored counters and device data
     * and sends them as a get_rank request through RemoteRequestTask.
     */
    void requestRank() {
        // The name parameter is always sent empty.
        String name = "";
        if (!AppHelper.isNetworkAvailable(this)) {
            return;
        }
        Log.d("AAA", "USER_TAG_RANK");
        String mineGold = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("MineGold"), com.bririlix.youknow1.common.UpdateChecker.encrypt("0")));
        String mineDiamond = com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt("DIAMONDS"), com.bririlix.youknow1.common.UpdateChecker.encrypt("0")));
        // Concatenates the decrypted value of every key in AppConfig.freeCoinKeys with no
        // separator, each defaulting to "0"; three keys holding "1", "0" and "1" give "101".
        int j = 0;
        String freeCoinListData = "";
        while (j < AppConfig.freeCoinKeys.length) {
            freeCoinListData += com.bririlix.youknow1.common.UpdateChecker.decrypt(this.settingsStore.getString(com.bririlix.youknow1.common.UpdateChecker.encrypt(AppConfig.freeCoinKeys[j]), com.bririlix.youknow1.common.UpdateChecker.encrypt("0")));
            j++;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", "get_rank");
        params.put("market", "google");
        params.put("ver", "1.5");
        params.put("name", name);
        params.put("free_coin_list", freeCoinListData);
        params.put("gold_ad", mineGold);
        params.put("diamond", mineDiamond);
        params.put("gold", "" + this.coinStore.getCoins());
        params.put("level", "" + this.coinStore.getLevel());
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("sdk", "" + Build.VERSION.SDK_INT);
        params.put("device_id", DeviceId.getDeviceId( getApplicationContext()));
        params.put("device_id2", DeviceId.getDeviceId2( getApplicationContext()));
        RemoteRequestTask rankRequest = new RemoteRequestTask( getApplicationContext(), this.activity, null, 4, params);
        rankRequest.execute();
    }

    /**
     * Spins the view about its centre at a constant speed, one full turn every 500 ms, until it is
     * cleared or replaced.
     */
    void startSpinAnimation(ImageView imageView) {
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(500);
        imageView.startAnimation(rotate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending ads task so that it cannot run after the activity is destroyed.
        handler.removeCallbacks(showAdsTask);
        interstitialAds.pauseAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("AAA", "onPause");
        this.adSessionManager.onPauseAds();
        this.interstitialAds.resumeAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.interstitialAds.markLaunchedFromHistory();
    }

    void exitActivity(boolean launchedFromHistory) {
        this.finish();
    }

    /**
     * An exit interstitial replaces the back press only when the interstitial helper allows
     * display now, the elapsed time has reached the configured back-press period and an ad is
     * loaded; otherwise the activity is finished.
     */
    @Override
    public void onBackPressed() {
        if (this.interstitialAds.isTimeValidToDisplay() && this.launchTime > 1378993700000.0f) {
            // Milliseconds are turned into fractional seconds: 45500 ms becomes 45.5, which passes
            // a period of 30.
            double pastTime = System.currentTimeMillis() - this.launchTime;
            pastTime /= 1000.0d;
            double timePeriod = this.adSessionManager.getSliderBackPressPeriod();
            if (pastTime >= timePeriod && this.interstitialAds.hasAd()) {
                this.interstitialAds.showAd(1, "Exit Ads Show", "exit_ads_show");
                return;
            }
        }
        this.exitActivity(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("AAA", "onResume rank activity");
        // Mode 0 refreshes coins and rank without the pulse animation.
        this.refreshCoinView(0);
        this.refreshRankView(0);
        this.adSessionManager.onResumeAds();
        // A new ads task is posted on every resume, one second later. Its reference is kept so
        // that onDestroy can remove it.
        this.showAdsTask = new RankShowAdsRunnable(this);
        this.handler.postDelayed(this.showAdsTask, 1000);
        this.interstitialAds.onAppResumed();
    }

    @Override
    protected void onStart() {
        // Starts the Flurry session that onStop ends.
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        // Stops ads together with the Flurry session when the activity leaves the screen.
        this.adSessionManager.stopAds();
    }

}
