// Stand-in for the Tapsell ad SDK (ir.tapsell.sdk 3.x): Tapsell. Nothing is fetched: a request
// reports an available ad on the main looper a moment later.
package ir.tapsell.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tapsell {

    static final long DELAY_MS = 100;

    private static TapsellRewardListener rewardListener;
    private static int adCount = 0;
    private static boolean closeEarly;

    private Tapsell() {
    }

    /** Nothing to set up: the stand-in has no account. */
    public static void initialize(Context context, TapsellConfiguration configuration, String appKey) {
    }

    public static void setMaxAllowedBandwidthUsagePercentage(Context context, int maxPercentage) {
    }

    public static void setRewardListener(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    static TapsellRewardListener getRewardListener() {
        return rewardListener;
    }

    /** A test's own call: the viewer closes the next shown ad before its end (not completed). */
    public static void closeNextShowEarly() {
        closeEarly = true;
    }

    static boolean takeCloseEarly() {
        boolean early = closeEarly;
        closeEarly = false;
        return early;
    }

    public static void requestAd(Context context, final String zoneId, TapsellAdRequestOptions options,
                                 final TapsellAdRequestListener listener) {
        final String adId = zoneId + "-" + (++adCount);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdAvailable(new TapsellAd(adId, zoneId));
            }
        }, DELAY_MS);
    }

    static void post(Runnable step, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMs);
    }
}
