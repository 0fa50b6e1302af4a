package com.bririlix.youknow1;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for a text toast: for an app targeting SDK 29 the platform's Toast.makeText gives
 * a LinearLayout holding the message's TextView (AppHelper.showMessage styles it), where
 * Robolectric's ShadowToast gives no view.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
    /**
     * Builds a LinearLayout whose only child is the message TextView, so code that styles the
     * toast's view finds the text there.
     */
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setText(text);
        LinearLayout view = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setText(text);
        view.addView(message);
        toast.setView(view);
        return toast;
    }
}
