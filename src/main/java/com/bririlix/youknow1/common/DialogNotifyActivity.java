/*
 * Shows a configurable dialog built from a JSON payload passed in the launching intent. onCreate
 * re-parses the nested strings under custom.a.a into dialogConfig, picks one of two layouts, then
 * applies colours, texts, visibility and click handlers from that config. It closes at once when
 * the payload is missing, malformed or lacks the config. A notification sound plays once per
 * dialog, and the playOnce flag is saved so that recreation does not replay it. forwardToService
 * sends the config, the payload and the install fields to MyHandleIntent as a started service,
 * then fades the dialog out.
 */
package com.bririlix.youknow1.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.R;
import com.bririlix.youknow1.AppHelper;
import com.bririlix.youknow1.util.LocaleHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogNotifyActivity extends Activity {
  
  /**
   * Comes from custom.u in the payload and is forwarded as defaultUrl; it stays null when the key
   * is absent.
   */
  String defaultUrl;
  /**
   * dialogInstall is copied from the intent extra. playedOnce guards playNotificationSound and
   * survives recreation under the key playOnce.
   */
  boolean dialogInstall = false, playedOnce;
  /**
   * Passed through to the service unchanged; this class never reads its contents.
   */
  String installUrlFile = "";
  /**
   * URI string for the picture; only values longer than three characters make the pic view
   * visible.
   */
  String picUrlFile = "";
  /**
   * dialogConfig is the innermost parsed object and drives every display option. payload is the
   * whole parsed extra, which is forwarded as text.
   */
  JSONObject dialogConfig,payload;
  /**
   * Only read here, when it is forwarded as notificationOpenedRESTCall.
   */
  boolean restCallOpened;
  /**
   * Read from picFitPercent; it falls back to 100 when the key is absent or not an integer.
   */
  int picFitPercent;
  /**
   * Applied to both titles, the message and the button.
   */
  Typeface typeface;


    @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    // The orientation is left unspecified only when AppHelper reports a target SDK above 26 and
    // the device runs exactly API 26. Every other combination locks the dialog to portrait.
    if (AppHelper.isTargetSdkAbove26() && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O)
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
else 
    {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    Intent it = getIntent();
    if (it.hasExtra("dialogInstall"))
    {
       dialogInstall = it.getBooleanExtra("dialogInstall", false);
    }    
   
    
    
    if (it.hasExtra("installUrlFile"))
    {
       installUrlFile = it.getStringExtra("installUrlFile"); 
    }
    if (it.hasExtra("picUrlFile"))
    {
      picUrlFile = it.getStringExtra("picUrlFile");
    }
    // Without a jsonPayload extra, control reaches the trailing else and the activity closes,
    // because every dialog setting comes from this payload.
    if (it.hasExtra("jsonPayload"))
    {
        String payloadString  = it.getStringExtra("jsonPayload");
        try {
            // The config sits under three levels: payload.custom, then its a key, then that
            // object's a key. Each level is parsed again with new JSONObject.
            payload = new JSONObject(payloadString);

            if (payload.has("custom")) {
                // optString returns text for either a nested object or a JSON-encoded string, so
                // custom parses in both forms.
                JSONObject custom = new JSONObject(payload.optString("custom"));
                if (custom.has("u"))
                    defaultUrl = custom.optString("u", null);
                if (custom.has("a")) {
                    JSONObject customJson = new JSONObject(custom.optString("a", ""));
                    if (customJson.has("a")) {
                        dialogConfig = new JSONObject(customJson.optString("a", ""));
                    }
                }
            }

        } catch (JSONException e) {
            // A malformed level at any depth closes the dialog without showing it.
            e.printStackTrace();
            finishWithFade();
            return;
        }
        // Parsing succeeded but a key in the custom.a.a chain was missing, so there is nothing to
        // display.
        if (dialogConfig == null) {
            finishWithFade();
            return;
        }
        // Only the exact value "1", in any case, turns the screen on for this window.
        if (dialogConfig.has("wakeScreen") && dialogConfig.optString("wakeScreen", "").equalsIgnoreCase("1")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // Theme 1 is the default. A non-numeric dialogTheme falls back to 1. A number such as 3
        // keeps the first layout but, not being 2, still gets the rounded corners below.
        int dialogTheme = 1;
        int finalLayout = R.layout.dialog_notify_activity ;
        if (dialogConfig.has("dialogTheme"))
        {
            try {
                dialogTheme = Integer.parseInt(dialogConfig.optString("dialogTheme", "1"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                dialogTheme = 1;
            }
            switch (dialogTheme)
            {
                case 1:
                {
                    finalLayout = R.layout.dialog_notify_activity;
                    break;
                }
                case 2:
                {
                    finalLayout = R.layout.dialog_notify_activity2;
                    break;
                }
            }
        }
        setContentView(finalLayout);
        // Persian locales load PYekan.ttf; every other locale asks AppHelper for DEFAULT.
        typeface = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext())?"PYekan.ttf":"DEFAULT");

        LinearLayout insideBox = (LinearLayout)findViewById(R.id.inside_box);
        LinearLayout titleBox = (LinearLayout)findViewById(R.id.title_box);
        TextView title1 = (TextView)findViewById(R.id.title1);
        TextView title2 = (TextView)findViewById(R.id.title2);
        TextView alert = (TextView)findViewById(R.id.text);
        TextView go = (TextView)findViewById(R.id.go);
        ImageView logo = (ImageView) findViewById(R.id.pic);
        ImageView titleClose = (ImageView) findViewById(R.id.close);

        title1.setTypeface(typeface);
        title2.setTypeface(typeface);
        alert.setTypeface(typeface);
        go.setTypeface(typeface);
        // Colours are hex digits without the '#'. Each configured colour is test-parsed with '#'
        // prepended and reverts to bc104d if Color.parseColor throws, so the parseColor calls
        // below receive checked values.
        String buttonColor = "bc104d";
        String titleColor = "bc104d";
        if (dialogConfig.has("dialogThemeColorBtn"))
        {
            buttonColor = dialogConfig.optString("dialogThemeColorBtn","bc104d");
            try {
                Color.parseColor("#"+buttonColor);
            } catch (Exception e) {
                e.printStackTrace();
                buttonColor = "bc104d";
            }
        }
        if (dialogConfig.has("dialogThemeColorTitle"))
        {
            titleColor = dialogConfig.optString("dialogThemeColorTitle","bc104d");
            try {
                Color.parseColor("#"+titleColor);
            } catch (Exception e) {
                e.printStackTrace();
                titleColor = "bc104d";
            }
        }

        GradientDrawable buttonDrawable = new GradientDrawable();
        GradientDrawable buttonPressedDrawable = new GradientDrawable();

        GradientDrawable titleDrawable = new GradientDrawable();
        // Theme 2 keeps square corners. Other themes use 3dp converted to pixels, for example 9 px
        // at density 3.0. The radii array lists x,y pairs clockwise from the top-left, so the
        // title rounds only its top two corners.
        if (dialogTheme!=2) {
            titleDrawable.setCornerRadius(1);
            int rad = (int)(3.0f * getResources().getDisplayMetrics().density);
            titleDrawable.setCornerRadii(new float[]{rad, rad, rad, rad, 0, 0, 0, 0});
            buttonDrawable.setCornerRadius(rad);//dpToPx
            buttonPressedDrawable.setCornerRadius(rad);
        }
        titleDrawable.setColor(Color.parseColor("#"+titleColor));

        titleBox.setBackgroundDrawable(titleDrawable);

        // A checked colour has 6 or 8 digits, so the last six are always the RGB part. With an
        // 8-digit value the given alpha is replaced, for example 80bc104d becomes DDbc104d.
        buttonDrawable.setColor(Color.parseColor("#"+buttonColor));
        // DD before the colour's last six digits gives the pressed state about 87% opacity.
        buttonPressedDrawable.setColor(Color.parseColor("#DD" + buttonColor.substring(buttonColor.length() - 6)));
        StateListDrawable buttonStates  = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. A pressed button is also
        // enabled, so the pressed entry must come first or it would never show.
        buttonStates.addState(new int[]{ android.R.attr.state_pressed}, buttonPressedDrawable);
        buttonStates.addState(new int[]{android.R.attr.state_enabled}, buttonDrawable);

        go.setBackgroundDrawable(buttonStates);
        // Each text is shown only when the key exists and is non-empty; otherwise the view is
        // emptied and hidden with GONE.
        if (dialogConfig.has("myTitle") && dialogConfig.optString("myTitle", "")!=null && dialogConfig.optString("myTitle", "").length()>0)
        {
            title2.setText(dialogConfig.optString("myTitle", ""));
        }
        else
        {
            title2.setText("");
            title2.setVisibility(View.GONE);
        }
        if (dialogConfig.has("myAlert") && dialogConfig.optString("myAlert", "")!=null && dialogConfig.optString("myAlert", "").length()>0)
        {
            alert.setText(dialogConfig.optString("myAlert", ""));
            // Only left, right and center, in any case, change the alignment; any other value
            // keeps the layout's gravity.
            if (dialogConfig.has("myAlertGravity") && dialogConfig.optString("myAlertGravity", "")!=null && dialogConfig.optString("myAlertGravity", "").length()>0)
            {
                String g = dialogConfig.optString("myAlertGravity", "");
                if (g.equalsIgnoreCase("left"))
                    alert.setGravity(Gravity.LEFT);
                else if (g.equalsIgnoreCase("right"))
                    alert.setGravity(Gravity.RIGHT);
                else if (g.equalsIgnoreCase("center"))
                    alert.setGravity(Gravity.CENTER);
            }

        }
        else
        {
            alert.setText("");
            alert.setVisibility(View.GONE);
        }
        if (dialogConfig.has("dialogClickBtn") && dialogConfig.optString("dialogClickBtn", "")!=null && dialogConfig.optString("dialogClickBtn", "").length()>0)
        {
            go.setText(dialogConfig.optString("dialogClickBtn", ""));
        }
        else
        {
            // With no button label, the whole go_box row is hidden, not just the text.
            go.setText("");
            LinearLayout goBox = (LinearLayout)findViewById(R.id.go_box);
            goBox.setVisibility(View.GONE);
        }
        if (dialogConfig.has("dialogTitle") && dialogConfig.optString("dialogTitle", "")!=null && dialogConfig.optString("dialogTitle", "").length()>0)
        {
            title1.setText(dialogConfig.optString("dialogTitle", ""));
        }
        else
        {
            title1.setText("");
            // The title bar is removed only when there is no dialogTitle and dialogExitBtn is "0";
            // a title on its own keeps the bar.
            if (dialogConfig.has("dialogExitBtn") && dialogConfig.optString("dialogExitBtn", "").equalsIgnoreCase("0"))
            {
                LinearLayout titleBtnBox = (LinearLayout)findViewById(R.id.title_box);
                titleBtnBox.setVisibility(View.GONE);
            }
        }
        if (dialogConfig.has("picFitPercent"))
        {
            try {
                picFitPercent  = Integer.parseInt(dialogConfig.optString("picFitPercent", ""));
            } catch (NumberFormatException e) {

                picFitPercent = 100;
                e.printStackTrace();
            }
        }
        else
            picFitPercent = 100;

        // Strings of three characters or fewer count as no picture. The sizer is posted to
        // insideBox's queue, so DialogImageSizer runs after onCreate has returned.
        if (picUrlFile!=null && picUrlFile.length()>3)
        {
            logo.setVisibility(View.VISIBLE);
            logo.setImageURI(Uri.parse(picUrlFile));
            insideBox.post(new DialogImageSizer(this,logo));
        }
        else
            logo.setVisibility(View.GONE);
        // INVISIBLE hides the close icon but keeps its space in the title bar.
        if (dialogConfig.has("dialogExitBtn") && dialogConfig.optString("dialogExitBtn", "").equalsIgnoreCase("0"))
        {
            titleClose.setVisibility(View.INVISIBLE);
        }
        else
            titleClose.setVisibility(View.VISIBLE);
        // Each listener receives this activity. The whole box becomes clickable only when
        // dialogBoxClick is "1".
        titleClose.setOnClickListener(new DismissClickListener(this));
        go.setOnClickListener(new ConfirmClickListener(this));
        if (dialogConfig.has("dialogBoxClick") && dialogConfig.optString("dialogBoxClick", "").equalsIgnoreCase("1"))
        {
            insideBox.setOnClickListener(new OpenClickListener(this));
        }
        // The flag is restored before playNotificationSound, so recreation after a rotation does
        // not play the sound again.
        if (savedInstanceState!=null)
            playedOnce = savedInstanceState.getBoolean("playOnce");
        playNotificationSound();
    }
    else
        finishWithFade();
   }
  /**
   * overridePendingTransition comes right after finish so that the fade replaces the default exit
   * animation.
   */
  void finishWithFade() {
      finish();

      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
    /**
     * Reads dialogConfig and payload directly, so it needs both non-null, which holds only after
     * onCreate passes its parsing checks. After starting MyHandleIntent it closes the dialog.
     */
    void forwardToService(){

        Intent intent = new Intent(getApplicationContext(),
                MyHandleIntent.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("dialogInstall", dialogInstall);
        intent.putExtra("installUrlFile", installUrlFile);
        intent.putExtra("notificationOpenedRESTCall", restCallOpened);
        intent.putExtra("receivedResult",dialogConfig.toString() );

        intent.putExtra("defaultUrl", defaultUrl);

        intent.putExtra("OneSignal", true);
        intent.putExtra("jsonPayload", payload.toString());
        intent.putExtra("OneSignal", true);
        startService(intent);
        finishWithFade();
    }

    /**
     * Plays the default notification sound once, unless the config turns "playSound" or "dialogPlaySound" off.
     *
     */
   void playNotificationSound() {
        // playedOnce is set before the config is checked, so a sound disabled by config also
        // counts as played.
        if (playedOnce)
            return;
        playedOnce = true;
       // Both keys must be absent or hold something other than "0" for sound. For example,
       // playSound "1" with dialogPlaySound "0" stays silent.
       boolean soundAllowed = (dialogConfig==null || !dialogConfig.has("playSound")) ||
               !dialogConfig.optString("playSound", "").equalsIgnoreCase("0");
        boolean playSound = soundAllowed && ((dialogConfig==null || !dialogConfig.has("dialogPlaySound")) ||
                !dialogConfig.optString("dialogPlaySound", "").equalsIgnoreCase("0"));

        if (playSound) {

           // getRingtone can return null. The resulting exception, like any other failure here, is
           // only logged and the dialog still shows.
           try {
        		   Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
			        r.play();
		   } catch (Exception e) {
				e.printStackTrace();
		   }
       }
   }
    @Override
    public void onBackPressed() {
        // Back closes the dialog only when dialogBackBtn is "1"; in every other case the press is
        // swallowed.
        if (dialogConfig.has("dialogBackBtn") && dialogConfig.optString("dialogBackBtn", "").equalsIgnoreCase("1")) {
            super.onBackPressed();
        }
    }

  @Override
  public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // This key must match the one read in onCreate, or the sound replays after recreation.
      outState.putBoolean("playOnce", playedOnce);
  }
  @Override
  protected void onStart() {
  	super.onStart();
  	// The Flurry session starts here and ends in onStop, bracketing the visible lifetime.
  	FlurryAgent.onStartSession(this);
  }
  @Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
