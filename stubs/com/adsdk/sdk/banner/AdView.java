// Stand-in for the com.adsdk.sdk ad SDK: the banner AdView. Nothing is fetched or drawn: it
// reports adLoadSucceeded on the main looper a moment after it is made.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adsdk.sdk.AdListener;

public class AdView extends FrameLayout {

    private AdListener listener;
    private boolean released;

    public AdView(Context context, String requestUrl, String publisherId, boolean includeLocation, boolean animation) {
        super(context);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) listener.adLoadSucceeded(null);
            }
        }, 100);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void release() {
        released = true;
    }
}
