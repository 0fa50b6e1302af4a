// Stand-in for the Tapsell ad SDK (3.x): TapsellBannerView, the standard banner. Nothing is
// fetched or drawn: a load reports onRequestFilled on the main looper a moment later.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class TapsellBannerView extends FrameLayout {

    private TapsellBannerViewEventListener listener;

    public TapsellBannerView(Context context, TapsellBannerType type, String zoneId) {
        super(context);
    }

    public void setEventListener(TapsellBannerViewEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context, String zoneId, TapsellBannerType type) {
        // Always fills after 100 ms, whatever the zone; the SDK can report no ad instead.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRequestFilled();
            }
        }, 100);
    }
}
