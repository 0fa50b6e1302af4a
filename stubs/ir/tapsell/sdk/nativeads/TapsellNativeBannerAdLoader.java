// Stand-in for the Tapsell ad SDK (3.x): TapsellNativeBannerAdLoader. Nothing is fetched: a load
// hands over, on the main looper a moment later, an ad holding the app's template (its views
// empty).
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TapsellNativeBannerAdLoader {

    public static class Builder {
        private int contentViewTemplate;

        public Builder() {
        }

        public Builder setContentViewTemplate(int layoutId) {
            contentViewTemplate = layoutId;
            return this;
        }

        public void loadAd(final Context context, String zoneId, final TapsellNativeBannerAdLoadListener listener) {
            // Always fills, ignoring the zone; the SDK fetches an ad and can report none.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TapsellNativeBannerAd ad = new TapsellNativeBannerAd(context);
                    View.inflate(context, contentViewTemplate, ad);
                    if (listener != null) listener.onRequestFilled(ad);
                }
            }, 100);
        }
    }
}
