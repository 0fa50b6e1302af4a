/*
 * Shows a full activity asking the user to update, with a title, text and two choices, all set in
 * a locale-dependent typeface. Cancel goes to UpdatePopupDismissListener and go goes to
 * UpdateGoClickListener, both given this activity. Flurry records the popup as a timed event and
 * brackets the visible period with a session.
 */
package com.bririlix.youknow1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.bririlix.youknow1.util.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class UpdatePopup extends Activity {
    Typeface typeface = null;

    @Override
    protected void attachBaseContext(Context context) {
        // Locale wrapping is applied first and Calligraphy wraps the result, so its font handling
        // sees the localised context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.wrap(context)));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_popup);
        this.typeface = AppHelper.loadFont(getApplicationContext(), LocaleHelper.isPersian(getApplicationContext()) ? "" : "DEFAULT");
        getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        FlurryAgent.logEvent("Update Popup", true);
        ((TextView) findViewById(R.id.title)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.text)).setTypeface(this.typeface);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView go = (TextView) findViewById(R.id.go);
        cancel.setTypeface(this.typeface);
        go.setTypeface(this.typeface);
        cancel.setOnClickListener(new UpdatePopupDismissListener(this));
        go.setOnClickListener(new UpdateGoClickListener(this));
    }

    protected void onStart() {
        super.onStart();
        // Paired with onEndSession in onStop, so each visible stretch is one Flurry session.
        FlurryAgent.onStartSession(this);
    }

    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
