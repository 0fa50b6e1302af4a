package com.bririlix.youknow1;

import java.io.IOException;

import standin.StandInServer;

/** Starts the stand-in server of stubs/ and points AppConfig's server addresses at it. */
public class Servers {
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        String base = server.baseUrl();
        // The AppConfig fields are static and outlive a test, so each start repoints all of them
        // at the new server's base URL.
        AppConfig.gameServerUrl = base + "/api/remote.php";
        // The address ends with "device_id=" because the app appends the raw device id.
        AppConfig.rankPageUrl = base + "/remote/youknow/rank.php?ver=1.5&device_id=";
        AppConfig.paymentApiUrl = base + "/rest-api/";
        AppConfig.payPageUrl = base + "/cart/app/pay_v2/";
        AppConfig.settingsUrl = base + "/settings.json";
        AppConfig.messageUrl = base + "/remote/youknow/push_google.txt";
        AppConfig.statsUrl = base + "/remote/stat/stat.php";
        AppConfig.adServerUrl = base + "/v1/";
        AppConfig.adClickServerUrl = base + "/v1/";
        AppConfig.pingHost = "127.0.0.1";
        return server;
    }

    /** Clears the app's static singletons that would leak from one test into the next. */
    public static void resetStatics() {
        try {
            java.lang.reflect.Field f = com.bririlix.youknow1.util.PrefDatabase.class.getDeclaredField("instance");
            f.setAccessible(true);
            // With the instance null, the next getInstance builds a new object bound to the
            // current test's application.
            f.set(null, null);
            f = SessionDatabase.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            for (String time : new String[]{"lastAdTime", "backgroundTime"}) {
                f = InterstitialAds.class.getDeclaredField(time);
                f.setAccessible(true);
                // Both fields are long, so they take 0L. Another value type would make set throw.
                f.set(null, 0L);
            }
            f = MainActivity.class.getDeclaredField("updateDialog");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails every test instead of quietly leaving old state
            // behind.
            throw new RuntimeException(e);
        }
    }
}
