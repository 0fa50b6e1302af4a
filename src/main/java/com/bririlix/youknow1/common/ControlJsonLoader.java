/*
 * Copies the settings inside the "control" object of a JSON text into the preference store, one
 * field at a time, and reports whether the whole object was read without a JSON error. For every
 * recognised field, both the preference key and the value pass through UpdateChecker.encrypt
 * before being written, and removals pass the key through the same call. The appStartMode flag
 * decides what an absent field means. When it is false, a missing field removes its stored value,
 * so the store follows the latest text; when it is true, most stored values are kept. Writes are
 * applied in order and are not rolled back, so a JSON error midway leaves earlier fields already
 * changed and later ones untouched.
 */
package com.bririlix.youknow1.common;

import android.content.Context;

import com.bririlix.youknow1.AppConfig;
import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; the single static method reads and writes only through the
 * PrefDatabase obtained from the caller's Context, so callers use it without creating an instance.
 */
class ControlJsonLoader {

    /**
     * Returns true only when every field below has been processed. It returns false on any
     * JSONException: text that cannot be parsed as a JSON object, a missing or non-object
     * "control" entry, or an integer field whose value cannot be read as a number. Example: with
     * control {"send_stat": 1} and appStartMode false, SendStat is stored as "1". Every other key
     * handled here is removed, except the three link keys, which stay as they were.
     */
    static boolean saveControlJson(final Context ctx, final String text, final boolean appStartMode) {
        // Obtained once and reused for every write and removal below; the Context is used for
        // nothing else in this method.
        final PrefDatabase pref = PrefDatabase.getInstance(ctx);

        // Logs the entire unparsed input under the tag "AAA" before any parsing, so text that
        // later fails to parse still appears in the log.
        Logger.logTagged("AAA", "text=" + text);

        // Scratch variable shared by every string field; each section assigns it before reading
        // it, so no value carries over from one field to the next.
        String tmp_str;
        try {
            // Throws JSONException if the text cannot be parsed as a JSON object, which jumps
            // straight to the catch block before anything is written or removed.
            final JSONObject rootObj = new JSONObject(text);

            // Only the nested "control" object is consulted, and other top-level entries are
            // ignored. A missing "control" key, or one whose value is not an object, also throws
            // here, still before any preference changes.
            JSONObject jsonObj = rootObj.getJSONObject("control");

            // The three link fields follow a different rule from the rest. A value equal to the
            // built-in default removes any stored override (unless appStartMode), and any other
            // value is stored. An absent field leaves the stored entry unchanged in both modes,
            // because these blocks have no else branch.
            if (jsonObj.has("new_message_link")) {
                tmp_str = jsonObj.getString("new_message_link");
                // String.equals makes the match exact, so a link that differs only by a trailing
                // slash or letter case counts as a custom link and is stored.
                if (tmp_str.equals("http://appsite.example/remote/youknow/push_google.txt")) {
                    if (!appStartMode) {
                        // The key goes through UpdateChecker.encrypt exactly as in the matching
                        // putString, so the removal and the write address the same entry.
                        pref.deleteSetting(UpdateChecker.encrypt("NewMessageLink"));
                    }
                } else {
                    // Example: a text naming a non-default link stores it here. A later text
                    // naming the default link, with appStartMode false, removes it again.
                    pref.putString(UpdateChecker.encrypt("NewMessageLink"), UpdateChecker.encrypt(tmp_str));
                }
            }
            if (jsonObj.has("app_direct_download_link")) {
                tmp_str = jsonObj.getString("app_direct_download_link");
                // Same default-versus-override rule as the message link above, with its own
                // literal default and its own stored key, NewAppDirectDownloadLink.
                if (tmp_str.equals("http://appsite.example/download/")) {
                    if (!appStartMode) {
                        pref.deleteSetting(UpdateChecker.encrypt("NewAppDirectDownloadLink"));
                    }
                } else {
                    pref.putString(UpdateChecker.encrypt("NewAppDirectDownloadLink"), UpdateChecker.encrypt(tmp_str));
                }
            }
            if (jsonObj.has("new_update_link")) {
                tmp_str = jsonObj.getString("new_update_link");
                // Here the default is AppConfig.settingsUrl, read at run time rather than written
                // as a literal. A value stored under NewUpdateLink therefore differs from
                // settingsUrl as it stood when the value was written.
                if (tmp_str.equals(AppConfig.settingsUrl)) {
                    if (!appStartMode) {
                        pref.deleteSetting(UpdateChecker.encrypt("NewUpdateLink"));
                    }
                } else {
                    pref.putString(UpdateChecker.encrypt("NewUpdateLink"), UpdateChecker.encrypt(tmp_str));
                }
            }
            // From here on, each field follows one pattern: present means store, and absent means
            // remove unless appStartMode. Integer fields are read with getInt, which also accepts
            // a numeric string such as "3" and truncates a fractional number, so 2.7 is stored as
            // "2". A non-numeric value throws and ends the whole method.
            if (jsonObj.has("send_stat")) {
                int k = jsonObj.getInt("send_stat");
                // putString is the only write used, so the int is turned back into decimal text
                // with "" + k before it is passed to UpdateChecker.encrypt; 1 becomes "1".
                pref.putString(UpdateChecker.encrypt("SendStat"), UpdateChecker.encrypt("" + k));
            } else {
                // With appStartMode true the previous SendStat is kept, so a start-up text that
                // omits the field does not undo a value stored from an earlier text.
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("SendStat"));
                }
            }
            // The JSON name fetch_setting_start_app maps to the stored key FetchSettingInStartApp.
            // Neither name is derived from the other, so each pair has to be kept in step by hand
            // in both calls of its block.
            if (jsonObj.has("fetch_setting_start_app")) {
                int k = jsonObj.getInt("fetch_setting_start_app");
                pref.putString(UpdateChecker.encrypt("FetchSettingInStartApp"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("FetchSettingInStartApp"));
                }
            }
            // app_publish_version is an integer field, unlike new_version further down, which is
            // read as a string. A value such as "5a" would be accepted there but makes getInt
            // throw here, aborting every field after this one.
            if (jsonObj.has("app_publish_version")) {
                int k = jsonObj.getInt("app_publish_version");
                pref.putString(UpdateChecker.encrypt("AppPublishVersion"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AppPublishVersion"));
                }
            }
            // ads_rotate_period and, later, slider_ads_onback_period use the variable i instead of
            // k; their handling is the same as every other integer field.
            if (jsonObj.has("ads_rotate_period")) {
                int i = jsonObj.getInt("ads_rotate_period");
                pref.putString(UpdateChecker.encrypt("AdsRotatePeriod"), UpdateChecker.encrypt("" + i));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsRotatePeriod"));
                }
            }
            // String fields are read with getString, which turns a non-string JSON value into its
            // text form, so a number 12 is stored as "12".
            if (jsonObj.has("reward_video_evtetia")) {
                // Unlike getInt, getString here does not reject a value by its type, so this and
                // the other string fields cannot be the cause of a false result once has() has
                // returned true.
                tmp_str = jsonObj.getString("reward_video_evtetia");
                pref.putString(UpdateChecker.encrypt("RewardVideoEvtetia"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("RewardVideoEvtetia"));
                }
            }
            if (jsonObj.has("reward_video_google_interstitial")) {
                tmp_str = jsonObj.getString("reward_video_google_interstitial");
                pref.putString(UpdateChecker.encrypt("RewardVideoInterstitialGoogle"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("RewardVideoInterstitialGoogle"));
                }
            }
            if (jsonObj.has("reward_video_google")) {
                tmp_str = jsonObj.getString("reward_video_google");
                pref.putString(UpdateChecker.encrypt("RewardVideoGoogle"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("RewardVideoGoogle"));
                }
            }
            if (jsonObj.has("reward_video_magnet")) {
                tmp_str = jsonObj.getString("reward_video_magnet");
                pref.putString(UpdateChecker.encrypt("RewardVideoMagnet"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("RewardVideoMagnet"));
                }
            }
            if (jsonObj.has("reward_video_tapsell")) {
                tmp_str = jsonObj.getString("reward_video_tapsell");
                pref.putString(UpdateChecker.encrypt("RewardVideoTapsell"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("RewardVideoTapsell"));
                }
            }
            // The reward-video fields in this group are all stored as whatever text they hold;
            // nothing here checks that the text is numeric or in any particular format.
            if (jsonObj.has("reward_video_no_fill")) {
                tmp_str = jsonObj.getString("reward_video_no_fill");
                pref.putString(UpdateChecker.encrypt("RewardVideoNoFill"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("RewardVideoNoFill"));
                }
            }
            // The coin-video group writes keys with a COIN_ prefix and underscores, unlike the
            // CamelCase keys elsewhere. A reader elsewhere must use this exact spelling, because
            // it is the text handed to UpdateChecker.encrypt.
            if (jsonObj.has("coin_video_tapsell")) {
                tmp_str = jsonObj.getString("coin_video_tapsell");
                pref.putString(UpdateChecker.encrypt("COIN_Video_Tapsell"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("COIN_Video_Tapsell"));
                }
            }
            if (jsonObj.has("coin_video_magnet")) {
                tmp_str = jsonObj.getString("coin_video_magnet");
                pref.putString(UpdateChecker.encrypt("COIN_Video_Magnet"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("COIN_Video_Magnet"));
                }
            }
            if (jsonObj.has("coin_video_interstitial_google")) {
                tmp_str = jsonObj.getString("coin_video_interstitial_google");
                pref.putString(UpdateChecker.encrypt("COIN_Video_Interstitial_Google"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("COIN_Video_Interstitial_Google"));
                }
            }
            if (jsonObj.has("coin_video_evtetia")) {
                tmp_str = jsonObj.getString("coin_video_evtetia");
                pref.putString(UpdateChecker.encrypt("COIN_Video_Evtetia"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("COIN_Video_Evtetia"));
                }
            }
            if (jsonObj.has("coin_video_rewarded_google")) {
                tmp_str = jsonObj.getString("coin_video_rewarded_google");
                pref.putString(UpdateChecker.encrypt("COIN_Video_Rewarded_Google"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("COIN_Video_Rewarded_Google"));
                }
            }
            // buy_price1 to buy_price4 are read as strings, so a price given as a JSON number is
            // kept in its text form and is never rejected here. Each price has its own key and is
            // removed independently.
            if (jsonObj.has("buy_price1")) {
                tmp_str = jsonObj.getString("buy_price1");
                pref.putString(UpdateChecker.encrypt("BuyPrice1"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("BuyPrice1"));
                }
            }
            if (jsonObj.has("buy_price2")) {
                tmp_str = jsonObj.getString("buy_price2");
                pref.putString(UpdateChecker.encrypt("BuyPrice2"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("BuyPrice2"));
                }
            }
            if (jsonObj.has("buy_price3")) {
                tmp_str = jsonObj.getString("buy_price3");
                pref.putString(UpdateChecker.encrypt("BuyPrice3"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("BuyPrice3"));
                }
            }
            if (jsonObj.has("buy_price4")) {
                tmp_str = jsonObj.getString("buy_price4");
                pref.putString(UpdateChecker.encrypt("BuyPrice4"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("BuyPrice4"));
                }
            }
            // mining_ads, mining_google_ads and google_ads_in_fa are the only fields whose removal
            // ignores appStartMode, so an absent field clears the stored value even at start-up.
            // Example: with appStartMode true and a text lacking both mining_ads and send_stat,
            // MiningAds is removed while SendStat is kept.
            if (jsonObj.has("mining_ads")) {
                int k = jsonObj.getInt("mining_ads");
                pref.putString(UpdateChecker.encrypt("MiningAds"), UpdateChecker.encrypt("" + k));
            } else {
                pref.deleteSetting(UpdateChecker.encrypt("MiningAds"));
            }
            if (jsonObj.has("mining_google_ads")) {
                int k = jsonObj.getInt("mining_google_ads");
                pref.putString(UpdateChecker.encrypt("MiningGoogleAds"), UpdateChecker.encrypt("" + k));
            } else {
                pref.deleteSetting(UpdateChecker.encrypt("MiningGoogleAds"));
            }
            // Same always-remove rule as the two mining fields just above; the JSON name
            // google_ads_in_fa is stored under GoogleAdsInFarsi.
            if (jsonObj.has("google_ads_in_fa")) {
                int k = jsonObj.getInt("google_ads_in_fa");
                pref.putString(UpdateChecker.encrypt("GoogleAdsInFarsi"), UpdateChecker.encrypt("" + k));
            } else {
                pref.deleteSetting(UpdateChecker.encrypt("GoogleAdsInFarsi"));
            }
            // The control fields from here on are integers with no range check, so zero and
            // negative numbers are stored just as the JSON gives them.
            if (jsonObj.has("adad_control")) {
                int k = jsonObj.getInt("adad_control");
                pref.putString(UpdateChecker.encrypt("AdadControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdadControl"));
                }
            }
            if (jsonObj.has("clickyab_control")) {
                int k = jsonObj.getInt("clickyab_control");
                pref.putString(UpdateChecker.encrypt("ClickYabControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ClickYabControl"));
                }
            }
            if (jsonObj.has("magnet_control")) {
                int k = jsonObj.getInt("magnet_control");
                pref.putString(UpdateChecker.encrypt("MagnetControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("MagnetControl"));
                }
            }
            // The numbered fields 1 to 3 are separate settings from the unnumbered control above
            // and from each other. A text that sets only the unnumbered one leaves the numbered
            // keys removed when appStartMode is false; nothing copies one value into another.
            if (jsonObj.has("magnet_control1")) {
                int k = jsonObj.getInt("magnet_control1");
                pref.putString(UpdateChecker.encrypt("MagnetControl1"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("MagnetControl1"));
                }
            }
            if (jsonObj.has("magnet_control2")) {
                int k = jsonObj.getInt("magnet_control2");
                pref.putString(UpdateChecker.encrypt("MagnetControl2"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("MagnetControl2"));
                }
            }
            if (jsonObj.has("magnet_control3")) {
                int k = jsonObj.getInt("magnet_control3");
                pref.putString(UpdateChecker.encrypt("MagnetControl3"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("MagnetControl3"));
                }
            }
            // The banner id fields are strings stored under keys ending in an upper-case ID plus
            // the digit, while the JSON names end in lower-case id; the two spellings must not be
            // swapped.
            if (jsonObj.has("magnet_native_banner_id1")) {
                tmp_str = jsonObj.getString("magnet_native_banner_id1");
                pref.putString(UpdateChecker.encrypt("Magnet_Native_Banner_ID1"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("Magnet_Native_Banner_ID1"));
                }
            }
            if (jsonObj.has("magnet_native_banner_id2")) {
                tmp_str = jsonObj.getString("magnet_native_banner_id2");
                pref.putString(UpdateChecker.encrypt("Magnet_Native_Banner_ID2"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("Magnet_Native_Banner_ID2"));
                }
            }
            if (jsonObj.has("magnet_native_banner_id3")) {
                tmp_str = jsonObj.getString("magnet_native_banner_id3");
                pref.putString(UpdateChecker.encrypt("Magnet_Native_Banner_ID3"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("Magnet_Native_Banner_ID3"));
                }
            }
            // These two control fields have distinct JSON names and distinct stored keys. A text
            // carrying only one of them does not set the other, and with appStartMode false the
            // missing one is removed.
            if (jsonObj.has("admob_control")) {
                int k = jsonObj.getInt("admob_control");
                pref.putString(UpdateChecker.encrypt("AdMobControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdMobControl"));
                }
            }
            if (jsonObj.has("google_admob_control")) {
                int k = jsonObj.getInt("google_admob_control");
                pref.putString(UpdateChecker.encrypt("GoogleAdMobControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("GoogleAdMobControl"));
                }
            }
            if (jsonObj.has("appbrain_control")) {
                int k = jsonObj.getInt("appbrain_control");
                pref.putString(UpdateChecker.encrypt("AdsAppBrainControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsAppBrainControl"));
                }
            }
            if (jsonObj.has("evtetia_control")) {
                int k = jsonObj.getInt("evtetia_control");
                pref.putString(UpdateChecker.encrypt("EvtetiaControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("EvtetiaControl"));
                }
            }
            if (jsonObj.has("tapsell_std_control")) {
                int k = jsonObj.getInt("tapsell_std_control");
                pref.putString(UpdateChecker.encrypt("TapsellStdBannerControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellStdBannerControl"));
                }
            }
            // The four numbered control fields are independent entries. For example, a text with
            // only the first and third removes the second and fourth when appStartMode is false,
            // and keeps them when it is true.
            if (jsonObj.has("tapsell_control1")) {
                int k = jsonObj.getInt("tapsell_control1");
                pref.putString(UpdateChecker.encrypt("TapsellControl1"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellControl1"));
                }
            }
            if (jsonObj.has("tapsell_control2")) {
                int k = jsonObj.getInt("tapsell_control2");
                pref.putString(UpdateChecker.encrypt("TapsellControl2"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellControl2"));
                }
            }
            if (jsonObj.has("tapsell_control3")) {
                int k = jsonObj.getInt("tapsell_control3");
                pref.putString(UpdateChecker.encrypt("TapsellControl3"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellControl3"));
                }
            }
            if (jsonObj.has("tapsell_control4")) {
                int k = jsonObj.getInt("tapsell_control4");
                pref.putString(UpdateChecker.encrypt("TapsellControl4"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellControl4"));
                }
            }
            // The gift fields, including no_gift below, are integers read with getInt, so a quoted
            // non-numeric value in any of them aborts the method like any other integer field.
            if (jsonObj.has("tapsell_gift1")) {
                int k = jsonObj.getInt("tapsell_gift1");
                pref.putString(UpdateChecker.encrypt("TapsellGift1"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellGift1"));
                }
            }
            if (jsonObj.has("tapsell_gift2")) {
                int k = jsonObj.getInt("tapsell_gift2");
                pref.putString(UpdateChecker.encrypt("TapsellGift2"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("TapsellGift2"));
                }
            }
            if (jsonObj.has("magnet_gift")) {
                int k = jsonObj.getInt("magnet_gift");
                pref.putString(UpdateChecker.encrypt("MagnetGift"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("MagnetGift"));
                }
            }
            if (jsonObj.has("appbrain_gift")) {
                int k = jsonObj.getInt("appbrain_gift");
                pref.putString(UpdateChecker.encrypt("AppBrainGift"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AppBrainGift"));
                }
            }
            if (jsonObj.has("no_gift")) {
                int k = jsonObj.getInt("no_gift");
                pref.putString(UpdateChecker.encrypt("NoGift"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("NoGift"));
                }
            }
            // The JSON name no_fill_control is stored as AdsNoFillControl, with an Ads prefix that
            // the JSON name lacks.
            if (jsonObj.has("no_fill_control")) {
                int k = jsonObj.getInt("no_fill_control");
                pref.putString(UpdateChecker.encrypt("AdsNoFillControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsNoFillControl"));
                }
            }
            if (jsonObj.has("startapp_return_ads")) {
                int k = jsonObj.getInt("startapp_return_ads");
                pref.putString(UpdateChecker.encrypt("StartApp_ReturnAds"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("StartApp_ReturnAds"));
                }
            }
            // Each exit_ads_ field is an integer stored under its own key beginning with ExitAds.
            // Absence removes only that one key, so the group can be set or cleared field by
            // field.
            if (jsonObj.has("exit_ads_magnet_control")) {
                int k = jsonObj.getInt("exit_ads_magnet_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsMagnetControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsMagnetControl"));
                }
            }
            if (jsonObj.has("exit_ads_adad_control")) {
                int k = jsonObj.getInt("exit_ads_adad_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsAdadControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsAdadControl"));
                }
            }
            if (jsonObj.has("exit_ads_evtetia_control")) {
                int k = jsonObj.getInt("exit_ads_evtetia_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsEvtetiaControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsEvtetiaControl"));
                }
            }
            if (jsonObj.has("exit_ads_google_admob_control")) {
                int k = jsonObj.getInt("exit_ads_google_admob_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsGoogleAdMobControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsGoogleAdMobControl"));
                }
            }
            if (jsonObj.has("exit_ads_google_video_admob_control")) {
                int k = jsonObj.getInt("exit_ads_google_video_admob_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsGoogleVideoAdMobControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsGoogleVideoAdMobControl"));
                }
            }
            if (jsonObj.has("exit_ads_appbrain_control")) {
                int k = jsonObj.getInt("exit_ads_appbrain_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsAppBrainControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsAppBrainControl"));
                }
            }
            if (jsonObj.has("exit_ads_tapsell_control")) {
                int k = jsonObj.getInt("exit_ads_tapsell_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsTapsellControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsTapsellControl"));
                }
            }
            if (jsonObj.has("exit_ads_tapsellvideo_control")) {
                int k = jsonObj.getInt("exit_ads_tapsellvideo_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsTapsellVideoControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsTapsellVideoControl"));
                }
            }
            if (jsonObj.has("exit_ads_no_fill_control")) {
                int k = jsonObj.getInt("exit_ads_no_fill_control");
                pref.putString(UpdateChecker.encrypt("ExitAdsNoFillControl"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ExitAdsNoFillControl"));
                }
            }
            // This period value is stored as an integer's text without any unit conversion;
            // whatever number the JSON holds is what readers of SliderAdsOnBackPressPeriod get
            // back.
            if (jsonObj.has("slider_ads_onback_period")) {
                int i = jsonObj.getInt("slider_ads_onback_period");
                pref.putString(UpdateChecker.encrypt("SliderAdsOnBackPressPeriod"), UpdateChecker.encrypt("" + i));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("SliderAdsOnBackPressPeriod"));
                }
            }
            // update_period is read as a string and stored under UpTime, a key whose name does not
            // follow the JSON name, so searches for one will not find the other.
            if (jsonObj.has("update_period")) {
                tmp_str = jsonObj.getString("update_period");
                pref.putString(UpdateChecker.encrypt("UpTime"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("UpTime"));
                }
            }
            // FreeItems and FreeItemsForAds are separate keys. A text carrying only
            // free_items_for_ads removes FreeItems when appStartMode is false.
            if (jsonObj.has("free_items")) {
                tmp_str = jsonObj.getString("free_items");
                pref.putString(UpdateChecker.encrypt("FreeItems"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("FreeItems"));
                }
            }
            if (jsonObj.has("free_items_for_ads")) {
                tmp_str = jsonObj.getString("free_items_for_ads");
                pref.putString(UpdateChecker.encrypt("FreeItemsForAds"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("FreeItemsForAds"));
                }
            }
            // The stored key showUpdateNotify starts with a lower-case letter, unlike ShowNotify a
            // few blocks below; these are two different entries.
            if (jsonObj.has("show_update_notify")) {
                tmp_str = jsonObj.getString("show_update_notify");
                pref.putString(UpdateChecker.encrypt("showUpdateNotify"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("showUpdateNotify"));
                }
            }
            // anti_hack is read as a string, so any JSON value is accepted and stored as text
            // under AntiHack.
            if (jsonObj.has("anti_hack")) {
                tmp_str = jsonObj.getString("anti_hack");
                pref.putString(UpdateChecker.encrypt("AntiHack"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AntiHack"));
                }
            }

            if (jsonObj.has("show_notify")) {
                tmp_str = jsonObj.getString("show_notify");
                // show_notify is the only field whose extracted value is also logged, under the
                // same "AAA" tag used for the raw input.
                Logger.logTagged("AAA", "tmp_str show_notify=" + tmp_str);
                pref.putString(UpdateChecker.encrypt("ShowNotify"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ShowNotify"));
                }
            }

            // The lookup URL and the JSON tag below are stored independently. Either can be
            // present without the other, and no check here ties them together.
            if (jsonObj.has("iplookup_url")) {
                tmp_str = jsonObj.getString("iplookup_url");
                pref.putString(UpdateChecker.encrypt("IP_Lookup_Url"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("IP_Lookup_Url"));
                }
            }
            if (jsonObj.has("iplookup_json_tag")) {
                tmp_str = jsonObj.getString("iplookup_json_tag");
                pref.putString(UpdateChecker.encrypt("IP_Lookup_Json_Tag"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("IP_Lookup_Json_Tag"));
                }
            }
            // The two NPA fields are integers and follow the usual rule; a text without them
            // removes both keys when appStartMode is false.
            if (jsonObj.has("ads_google_npa")) {
                int k = jsonObj.getInt("ads_google_npa");
                pref.putString(UpdateChecker.encrypt("AdsGoogleNPA"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsGoogleNPA"));
                }
            }
            if (jsonObj.has("ads_google_country_npa")) {
                int k = jsonObj.getInt("ads_google_country_npa");
                pref.putString(UpdateChecker.encrypt("AdsGoogleCountryNPA"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsGoogleCountryNPA"));
                }
            }
            if (jsonObj.has("ads_country_optimize")) {
                int k = jsonObj.getInt("ads_country_optimize");
                pref.putString(UpdateChecker.encrypt("AdsCountryOptimize"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsCountryOptimize"));
                }
            }
            // The country ratio and both country lists are stored as text without being parsed. A
            // JSON array such as ["IR","US"] is therefore stored as that JSON text, and splitting
            // it is left to whoever reads the key.
            if (jsonObj.has("ads_country_ratio")) {
                tmp_str = jsonObj.getString("ads_country_ratio");
                pref.putString(UpdateChecker.encrypt("AdsCountryRatio"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsCountryRatio"));
                }
            }
            if (jsonObj.has("ads_country_list")) {
                tmp_str = jsonObj.getString("ads_country_list");
                pref.putString(UpdateChecker.encrypt("AdsCountryList"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsCountryList"));
                }
            }
            if (jsonObj.has("ads_country_ad_list")) {
                tmp_str = jsonObj.getString("ads_country_ad_list");
                pref.putString(UpdateChecker.encrypt("AdsCountryAdList"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdsCountryAdList"));
                }
            }
            if (jsonObj.has("google_app_id")) {
                tmp_str = jsonObj.getString("google_app_id");
                pref.putString(UpdateChecker.encrypt("Google_AdMob_AppId"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("Google_AdMob_AppId"));
                }
            }
            if (jsonObj.has("google_exit_interstitial")) {
                int k = jsonObj.getInt("google_exit_interstitial");
                pref.putString(UpdateChecker.encrypt("GoogleExitInterstitial"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("GoogleExitInterstitial"));
                }
            }
            // These two version-threshold fields are integers. A quoted "2.1" is truncated to 2 by
            // getInt rather than rejected, while "2.1.0" cannot be parsed and aborts the method.
            if (jsonObj.has("no_google_exit_ads_version")) {
                int k = jsonObj.getInt("no_google_exit_ads_version");
                pref.putString(UpdateChecker.encrypt("NoGoogleExitAdsVersion"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("NoGoogleExitAdsVersion"));
                }
            }
            if (jsonObj.has("no_exit_ads_version")) {
                int k = jsonObj.getInt("no_exit_ads_version");
                pref.putString(UpdateChecker.encrypt("NoExitAdsVersion"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("NoExitAdsVersion"));
                }
            }
            // The three period fields here are integers stored as decimal text with no unit
            // conversion or minimum, so a 0 is stored as "0".
            if (jsonObj.has("next_level_ads_period")) {
                int k = jsonObj.getInt("next_level_ads_period");
                pref.putString(UpdateChecker.encrypt("NextLevelAdsPeriod"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("NextLevelAdsPeriod"));
                }
            }
            if (jsonObj.has("elapsed_return_app_ads_period")) {
                int k = jsonObj.getInt("elapsed_return_app_ads_period");
                pref.putString(UpdateChecker.encrypt("ElapsedReturnAppAdsPeriod"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("ElapsedReturnAppAdsPeriod"));
                }
            }
            if (jsonObj.has("interval_display_ads_period")) {
                int k = jsonObj.getInt("interval_display_ads_period");
                pref.putString(UpdateChecker.encrypt("IntervalDisplayAdsPeriod"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("IntervalDisplayAdsPeriod"));
                }
            }

            // This child flag is read with getInt, so a JSON true or false here throws instead of
            // being turned into a number.
            if (jsonObj.has("google_child")) {
                int k = jsonObj.getInt("google_child");
                pref.putString(UpdateChecker.encrypt("Google_AdMob_Child"), UpdateChecker.encrypt("" + k));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("Google_AdMob_Child"));
                }
            }
            // The ad unit fields are strings, each with its own key. The second interstitial unit,
            // for example, is stored only when its own field is present and is never filled from
            // the first.
            if (jsonObj.has("google_adunit_banner")) {
                tmp_str = jsonObj.getString("google_adunit_banner");
                pref.putString(UpdateChecker.encrypt("AdMob_AdUnit_Banner"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdMob_AdUnit_Banner"));
                }
            }
            if (jsonObj.has("google_adunit_banner_miner")) {
                tmp_str = jsonObj.getString("google_adunit_banner_miner");
                pref.putString(UpdateChecker.encrypt("AdMob_AdUnit_Banner_Miner"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdMob_AdUnit_Banner_Miner"));
                }
            }
            if (jsonObj.has("google_adunit_video")) {
                tmp_str = jsonObj.getString("google_adunit_video");
                pref.putString(UpdateChecker.encrypt("AdMob_AdUnit_Video"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdMob_AdUnit_Video"));
                }
            }
            if (jsonObj.has("google_adunit_interstitial")) {
                tmp_str = jsonObj.getString("google_adunit_interstitial");
                pref.putString(UpdateChecker.encrypt("AdMob_AdUnit_Interstitial"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdMob_AdUnit_Interstitial"));
                }
            }

            if (jsonObj.has("google_adunit_interstitial2")) {
                tmp_str = jsonObj.getString("google_adunit_interstitial2");
                pref.putString(UpdateChecker.encrypt("AdMob_AdUnit_Interstitial2"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("AdMob_AdUnit_Interstitial2"));
                }
            }


            // market_list is stored as text without being parsed, like the country lists above.
            if (jsonObj.has("market_list")) {
                tmp_str = jsonObj.getString("market_list");
                pref.putString(UpdateChecker.encrypt("MarketList"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("MarketList"));
                }
            }
            // new_message_number is read as a string, so a JSON number here is kept as its text
            // form rather than checked as an integer.
            if (jsonObj.has("new_message_number")) {
                tmp_str = jsonObj.getString("new_message_number");
                pref.putString(UpdateChecker.encrypt("NewMessageNumber"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("NewMessageNumber"));
                }
            }
            // new_version is text and app_publish_version is an integer; these are two separate
            // settings under separate keys.
            if (jsonObj.has("new_version")) {
                tmp_str = jsonObj.getString("new_version");
                pref.putString(UpdateChecker.encrypt("NewVersion"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("NewVersion"));
                }
            }
            // The per-market version fields map to keys that carry only a number, VerMarket1 to
            // VerMarket9, in the order of these blocks. The JSON name for each number appears only
            // here, so renaming or reordering must keep each pair together.
            if (jsonObj.has("ver_bazaar")) {
                tmp_str = jsonObj.getString("ver_bazaar");
                pref.putString(UpdateChecker.encrypt("VerMarket1"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket1"));
                }
            }
            if (jsonObj.has("ver_cando")) {
                tmp_str = jsonObj.getString("ver_cando");
                pref.putString(UpdateChecker.encrypt("VerMarket2"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket2"));
                }
            }
            if (jsonObj.has("ver_myket")) {
                tmp_str = jsonObj.getString("ver_myket");
                pref.putString(UpdateChecker.encrypt("VerMarket3"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket3"));
                }
            }
            if (jsonObj.has("ver_plazza")) {
                tmp_str = jsonObj.getString("ver_plazza");
                pref.putString(UpdateChecker.encrypt("VerMarket4"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket4"));
                }
            }
            if (jsonObj.has("ver_iranapp")) {
                tmp_str = jsonObj.getString("ver_iranapp");
                pref.putString(UpdateChecker.encrypt("VerMarket5"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket5"));
                }
            }
            if (jsonObj.has("ver_parshub")) {
                tmp_str = jsonObj.getString("ver_parshub");
                pref.putString(UpdateChecker.encrypt("VerMarket6"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket6"));
                }
            }
            if (jsonObj.has("ver_apinik")) {
                tmp_str = jsonObj.getString("ver_apinik");
                pref.putString(UpdateChecker.encrypt("VerMarket7"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket7"));
                }
            }
            if (jsonObj.has("ver_direct")) {
                tmp_str = jsonObj.getString("ver_direct");
                pref.putString(UpdateChecker.encrypt("VerMarket8"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket8"));
                }
            }
            // The last field processed; the next two lines run only if every block above finished
            // without a JSONException.
            if (jsonObj.has("ver_googleplay")) {
                tmp_str = jsonObj.getString("ver_googleplay");
                pref.putString(UpdateChecker.encrypt("VerMarket9"), UpdateChecker.encrypt(tmp_str));
            } else {
                if (!appStartMode) {
                    pref.deleteSetting(UpdateChecker.encrypt("VerMarket9"));
                }
            }

            // Marks successful completion in the log under the same "AAA" tag as the raw input.
            Logger.logTagged("AAA", "Json Data Save finished");
            // true means every field was read and written or removed as described; it does not
            // mean the "control" object contained any particular field.
            return true;
        } catch (final JSONException e) {
            // Only JSONException is caught, so any other exception reaches the caller. Writes and
            // removals made before the error are not undone; for example, a bad value in the
            // twentieth field leaves the first nineteen already applied.
            Logger.logWarning("JSON Parser", "Error parsing data " + e.toString());
            // A false result tells the caller the store may hold a mix of new values and values
            // from before this call.
            return false;
        }
    }
}
