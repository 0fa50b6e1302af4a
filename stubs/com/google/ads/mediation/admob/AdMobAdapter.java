// Stand-in for the Google Mobile Ads SDK's AdMob adapter class: only its name is used, as the
// key of AdRequest.Builder.addNetworkExtrasBundle (e.g. for non-personalised ads).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
