/*
 * Animates a native banner ad. The banner image slides up by half its own height and back without
 * end, and the ad logo either pulses or is hidden depending on the owner's mode. Run as a
 * Runnable, it returns at once when no ad was given and otherwise looks up both views inside the
 * ad.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.AdManager.TapsellNativeBannerListener;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import ir.tapsell.sdk.nativeads.TapsellNativeBannerAd;
import ir.tapsell.sdk.nativeads.views.RatioImageView;

class NativeAdAnimationRunnable implements Runnable {
    final TapsellNativeBannerListener owner;
    final TapsellNativeBannerAd ad;

    NativeAdAnimationRunnable(final TapsellNativeBannerListener owner, final TapsellNativeBannerAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (ad == null) return;
        final ImageView logo = (ImageView) ad.findViewById(R.id.tapsell_nativead_logo);
        final RatioImageView banner = (RatioImageView) ad.findViewById(R.id.tapsell_nativead_banner);
        // Moves from the view's own position to −0.5 of its own height on Y, linearly over 7 s,
        // then reverses, repeating without end. fillAfter keeps the final frame.
        final TranslateAnimation animationTr = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f
        );
        animationTr.setInterpolator(new LinearInterpolator());
        animationTr.setRepeatCount(Animation.INFINITE);
        animationTr.setRepeatMode(TranslateAnimation.REVERSE);
        animationTr.setFillAfter(true);
        animationTr.setDuration(7000);
        banner.startAnimation(animationTr);
        // Only mode 2 keeps the logo, shrinking it to 92% about its centre and back every 1.3 s.
        // Any other mode removes the logo from layout with GONE.
        if (owner.mode == 2) {
            final ScaleAnimation animationSc = new ScaleAnimation(1, 0.92f, 1, 0.92f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            animationSc.setInterpolator(new LinearInterpolator());
            animationSc.setRepeatCount(Animation.INFINITE);
            animationSc.setRepeatMode(ScaleAnimation.REVERSE);
            animationSc.setFillAfter(true);
            animationSc.setDuration(1300);
            logo.startAnimation(animationSc);
        } else {
            logo.setVisibility(View.GONE);
        }
    }
}
