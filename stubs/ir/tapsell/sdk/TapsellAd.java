// Stand-in for the Tapsell ad SDK: TapsellAd, one ad handed out by Tapsell.requestAd. A show
// reports opened, then the reward (to Tapsell's reward listener; not completed after a test's
// Tapsell.closeNextShowEarly()), then closed; once shown the ad is no longer valid.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {

    private final String id;
    private final String zoneId;
    private boolean shown;

    TapsellAd(String id, String zoneId) {
        this.id = id;
        this.zoneId = zoneId;
    }

    public String getId() {
        return id;
    }

    public boolean isValid() {
        return !shown;
    }

    /** The stand-in keeps no file, so none can be removed. */
    public boolean isFileRemoved() {
        return false;
    }

    /** Every stand-in zone is a rewarded one. */
    public boolean isRewardedAd() {
        return true;
    }

    public void show(Context context, TapsellShowOptions options, final TapsellAdShowListener listener) {
        if (shown) return;
        shown = true;
        final boolean completed = !Tapsell.takeCloseEarly();
        Tapsell.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onOpened(TapsellAd.this);
            }
        }, Tapsell.DELAY_MS);
        Tapsell.post(new Runnable() {
            @Override
            public void run() {
                TapsellRewardListener rewardListener = Tapsell.getRewardListener();
                if (rewardListener != null) rewardListener.onAdShowFinished(TapsellAd.this, completed);
                if (listener != null) listener.onClosed(TapsellAd.this);
            }
        }, 2 * Tapsell.DELAY_MS);
    }
}
