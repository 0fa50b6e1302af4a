/*
 * Fills a Magnet native ad layout for AdManager once an ad arrives and retries after failures. The
 * layout is kept to look up its ad views, and adType picks the close-button variant and goes into
 * Flurry event names.
 */
package com.bririlix.youknow1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.magnetadservices.sdk.MagnetAdLoadListener;
import com.bririlix.magnet.view.FitImageView;
import com.bririlix.youknow1.util.Logger;

class MagnetNativeAdListener implements MagnetAdLoadListener {
    final int adType;
    final AdManager host;
    final RelativeLayout layout;

    MagnetNativeAdListener(AdManager host, RelativeLayout layout, int adType) {
        this.host = host;
        this.layout = layout;
        this.adType = adType;
    }

    public void onPreload(int code, String msg) {
        Logger.logTagged("AAA_AD", "Magnet Native Ad onPreload");
    }

    public void onReceive() {
        // Without a host magnetContainer the received ad is left unshown.
        if (this.host.magnetContainer != null) {
            this.host.magnetContainer.setVisibility(View.VISIBLE);
            ImageView adLogo = (ImageView) this.layout.findViewById(R.id.img_ad2);
            FitImageView adImage = (FitImageView) this.layout.findViewById(R.id.img_ad4);
            ((TextView) this.layout.findViewById(R.id.txt_ad2)).setClickable(false);
            ViewGroup.LayoutParams params = adImage.getLayoutParams();
            // The ad image spans the full width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            adImage.setLayoutParams(params);
            // adType goes into the name with two spaces before "Ad", e.g. adType 3 gives
            // "Magnet:Native3  Ad Received".
            FlurryAgent.logEvent("Magnet:Native" + this.adType + "  Ad Received", true);
            // Type 3 swaps the logo for a close button whose click runs AdContainerClearListener.
            if (this.adType == 3) {
                adLogo.setVisibility(View.GONE);
                ImageView closeBtn = (ImageView) this.layout.findViewById(R.id.tapsell_close);
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(new AdContainerClearListener(this));
            }
            if (this.host.nativeBannerMode) {
                // In native-banner mode the logo view is handed to ImageScrollAnimationRunnable
                // 3500 ms after the ad appears.
                this.host.mainHandler.postDelayed(new ImageScrollAnimationRunnable(this, adLogo), 3500);
            }
        }
    }

    public void onFail(int errorCode, String error) {
        Logger.logTagged("AAA_AD", "Magnet Native Ad onFail errorCode=" + errorCode + " errorMessage=" + error);
        FlurryAgent.logEvent("Magnet:Native" + this.adType + "  Ad Fail", true);
        // The retry always calls showAd(AD_MagnetNativeBanner), whatever adType this listener was
        // built with.
        this.host.mainHandler.postDelayed(new MagnetNativeRetryTask(this), 3000);
    }

    public void onClose() {
    }
}
