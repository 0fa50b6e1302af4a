// Stand-in for the AppBrain ad SDK: AppBrainBanner. Nothing is fetched or drawn: a request
// reports onAdRequestDone(true) on the main looper a moment later.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

    private BannerListener listener;

    public AppBrainBanner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdRequestDone(true);
            }
        }, 100);
    }
}
