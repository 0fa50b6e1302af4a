package com.bririlix.youknow1.common;

import android.content.Context;
import android.os.AsyncTask;

import com.bririlix.youknow1.util.Logger;
import com.bririlix.youknow1.util.PrefDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks the device's country up at the stored IP_Lookup_Url, reads the stored IP_Lookup_Json_Tag
 * from the JSON answer, stores a found country under "Country" and hands it to the callback ("" when
 * nothing was found).
 */
public class CountryFetcher extends AsyncTask<String, Integer, String> {

    public interface CountryCallback {
        void onCountryResult(String result);
    }

    Context context;

    CountryCallback callback;

    public CountryFetcher(Context context, CountryCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        PrefDatabase pref = PrefDatabase.getInstance(context);
        // Keys and values are both stored encoded; an unset setting reads back as the empty
        // string.
        String url = UpdateChecker.decrypt(pref.getString(UpdateChecker.encrypt("IP_Lookup_Url"), UpdateChecker.encrypt("")));
        String tag = UpdateChecker.decrypt(pref.getString(UpdateChecker.encrypt("IP_Lookup_Json_Tag"), UpdateChecker.encrypt("")));
        String country = "";
        // Without a lookup address or a tag no request is made and the result stays empty.
        if (url.length() > 0 && tag.length() > 0) {
            // A failed fetch gives "", which makes the JSON parse throw and leaves country empty.
            String text = UpdateChecker.getText(url);
            try {
                country = new JSONObject(text).optString(tag, "");
            } catch (JSONException e) {
                Logger.logWarning("JSON Parser", "Error parsing data " + e.toString());
            }
        }
        // An empty result never overwrites a country stored earlier.
        if (country.length() > 0)
            pref.putString(UpdateChecker.encrypt("Country"), UpdateChecker.encrypt(country));
        return country;
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback != null)
            callback.onCountryResult(result);
    }
}
