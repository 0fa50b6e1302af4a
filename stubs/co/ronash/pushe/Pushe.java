// Stand-in for the Pushe push SDK (co.ronash.pushe): it reaches no server. After initialize it
// is initialized and has an id ("pid_" and 12 hex digits), kept in memory.
package co.ronash.pushe;

import android.content.Context;

import java.util.UUID;

public class Pushe {

    private static volatile String pusheId;

    private Pushe() {
    }

    public static synchronized void initialize(Context context, boolean showGooglePlayDialog) {
        if (pusheId == null)
            pusheId = "pid_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    public static boolean isPusheInitialized(Context context) {
        return pusheId != null;
    }

    public static String getPusheId(Context context) {
        return pusheId == null ? "" : pusheId;
    }

    /** No server holds topics here, so there is nothing to subscribe to. */
    public static void subscribe(Context context, String topic) {
    }
}
