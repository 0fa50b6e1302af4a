// Stand-in for the Google Mobile Ads SDK: RewardItem (the app only passes it along).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
