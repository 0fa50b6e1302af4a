/*
 * Opens the link for a tapped app row with a VIEW intent, aimed at the store app that
 * AppHelper.getMarketPackage reports when it names one.
 */
package com.bririlix.youknow1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MyAppItemClickListener implements AdapterView.OnItemClickListener {
    final MyAppActivity activity;

    MyAppItemClickListener(MyAppActivity myAppActivity) {
        this.activity = myAppActivity;
    }

    /**
     * The position indexes AppConfig.appInfoFaAll directly, so that array must be at least as long
     * as the adapter's list.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent("android.intent.action.VIEW");
        String marketPackage = AppHelper.getMarketPackage(activity);
        // A null or empty package leaves the intent open to any app that can handle the URI.
        if (marketPackage != null && marketPackage.length() > 0) {
            intent.setPackage(marketPackage);
        }
        intent.setData(Uri.parse(AppConfig.appInfoFaAll[position][2]));
        try {
            this.activity.startActivity(intent);
        } catch (Exception e) {
            this.activity.helper.showMessage("\u0645\u0627\u0631\u06a9\u062a\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!", Toast.LENGTH_LONG);
            e.printStackTrace();
        }
    }
}
