// Stand-in for the Tapsell ad SDK: TapsellConfiguration.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellConfiguration {

    public TapsellConfiguration(Context context) {
    }

    public void setDebugMode(boolean debugMode) {
    }
}
