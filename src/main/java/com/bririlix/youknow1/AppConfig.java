package com.bririlix.youknow1;

/**
 * Fixed configuration: the ad networks, the ad SDK keys and ids (placeholders), the free-coin
 * preference keys, the "my apps" list and the server addresses.
 */
public class AppConfig {

    /**
     * The ad networks. The names go to analytics and purchase records through toString(), so they
     * must not change.
     */
    public enum AdNetwork {
        AD_Null,
        AD_DISABLE,
        AD_AdMob,
        AD_AdAppBrain,
        AD_Evtetia,
        AD_GoogleAdMob,
        AD_GoogleVideoAdMob,
        AD_Magnet,
        AD_MagnetNativeBanner,
        AD_TapSell,
        AD_TapSellInterstitial,
        AD_TapSellStdBanner,
        AD_TapSellVideo
    }

    // Ad SDK keys and ids
    public static String tapsellKey = "YOUR_TAPSELL_KEY";

    /**
     * Tapsell uses separate zone ids for interstitial and video ads, apart from tapsellKey.
     */
    public static String tapsellInterstitialZoneId = "YOUR_TAPSELL_INTERSTITIAL_ZONE_ID";

    public static String tapsellVideoZoneId = "YOUR_TAPSELL_VIDEO_ZONE_ID";

    public static String magnetAdUnitId = "YOUR_MAGNET_AD_UNIT_ID";

    /**
     * Magnet uses one unit for normal ads and another for rewarded ads.
     */
    public static String magnetRewardUnitId = "YOUR_MAGNET_REWARD_UNIT_ID";

    // Server addresses
    public static String gameServerUrl = "https://remote.example/api/remote.php";

    // The ranking page; the URL-encoded device id is appended.
    public static String rankPageUrl = "https://rankserver.example/remote/youknow/rank.php?ver=1.5&device_id=";

    /**
     * The REST base and the pay page below are two separate addresses.
     */
    public static String paymentApiUrl = "https://hamrahpay.com/rest-api/";

    public static String payPageUrl = "https://hamrahpay.com/cart/app/pay_v2/";

    // The settings file (ControlJsonLoader); a stored NewUpdateLink overrides it.
    public static String settingsUrl = "http://appsite.example/remote/youknow/settings.json";

    // The app's own message (MyDialogNotifyActivity); a stored NewMessageLink overrides it.
    public static String messageUrl = "http://appsite.example/remote/youknow/push_google.txt";

    public static String statsUrl = "http://stats-server.example/remote/stat/stat.php";

    // com.evtetia's ad server; req.php and view.php are appended.
    public static String adServerUrl = "https://sdk.adservice.example/v1/";

    // com.evtetia's click server; click.php is appended.
    public static String adClickServerUrl = "https://sdk.adnetwork.example/v1/";

    // The host com.evtetia pings before it loads a video ad.
    public static String pingHost = "google.com";

    /**
     * Preference keys of the free-coin slots, in the order of the server's free_coin_list
     * characters.
     */
    public static String[] freeCoinKeys = {
            "FreeCoin1", "FreeCoin2", "FreeCoin3", "FreeCoin4", "FreeCoin5", "FreeCoin6",
            "FreeCoin7", "FreeCoin8", "FreeCoin9", "FreeCoin10", "FreeCoin11", "FreeCoin12"
    };

    /**
     * The "my apps" list, one row per app: name, description, store URI.
     */
    public static String[][] appInfoFaAll = {
            {"تبدیل تاریخ", "تبدیل تاریخ شمسی، میلادی و قمری", "market://details?id=com.bririlix.dateconvert"},
            {"معنی نام‌ها", "معنی نام‌های ایرانی", "market://details?id=com.bririlix.name"},
            {"آموزش فنی", "آموزش‌های فنی", "market://details?id=com.bririlix.technical"},
            {"بورس", "آموزش بورس", "market://details?id=com.bririlix.bourse"}
    };

    /**
     * Same rows, store URIs and order as appInfoFaAll, so one index serves either language and
     * appIcons.
     */
    public static String[][] appInfoEnAll = {
            {"Date Convert", "Convert Persian, Gregorian and lunar dates", "market://details?id=com.bririlix.dateconvert"},
            {"Names", "Meanings of Persian names", "market://details?id=com.bririlix.name"},
            {"Technical", "Technical lessons", "market://details?id=com.bririlix.technical"},
            {"Bourse", "Stock market lessons", "market://details?id=com.bririlix.bourse"}
    };

    /**
     * Icons of the "my apps" rows, by the same index.
     */
    public static int[] appIcons = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher
    };
}
