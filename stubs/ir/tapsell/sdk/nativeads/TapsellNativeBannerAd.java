// Stand-in for the Tapsell ad SDK: TapsellNativeBannerAd, the view that holds a native banner
// (its logo and banner image are looked up by id).
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TapsellNativeBannerAd extends FrameLayout {

    public TapsellNativeBannerAd(Context context) {
        super(context);
    }

    public void addToParentView(ViewGroup parent) {
        parent.addView(this);
    }
}
