/*
 * Register button handler for a RankActivity dialog. It checks the typed name and the chosen
 * province, writes the first problem into errorView and stops there. It then builds a form tagged
 * registerMode with the name, the selected state, the saved MineGold and DIAMONDS values, coins,
 * level, device brand, model, SDK level and two device ids. When a network is available, it sends
 * the form as request type 2 on the thread pool.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;

import java.util.HashMap;

class RankRegisterClickListener implements View.OnClickListener {
    final RankActivity activity;
    final EditText input;
    final TextView errorView;
    final Dialog dialog;

    RankRegisterClickListener(RankActivity activity, EditText input, TextView errorView, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.errorView = errorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = input.getText().toString();
        errorView.setText("");
        // Names must be 3 to 12 characters inclusive: "ab" (2) fails here, "abc" and any
        // 12-character name pass, and a 13-character name fails below.
        if (name.length() < 3) {
            errorView.setText(activity.getString(R.string.name_more_3_ch));
            return;
        }
        if (name.length() > 12) {
            errorView.setText(activity.getString(R.string.name_less_12_ch));
            return;
        }
        // An item id of 0 counts as no province chosen.
        if (activity.stateSpinner.getSelectedItemId() == 0) {
            errorView.setText(activity.getString(R.string.select_province));
            return;
        }
        String mineGold = activity.settingsStore.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"));
        String mineDiamond = activity.settingsStore.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0"));
        mineGold = UpdateChecker.decrypt(mineGold);
        mineDiamond = UpdateChecker.decrypt(mineDiamond);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("tag", RankActivity.registerMode);
        paramsMap.put("market", "google");
        paramsMap.put("ver", "1.5");
        paramsMap.put("name", name);
        paramsMap.put("state", activity.stateSpinner.getSelectedItem().toString());
        paramsMap.put("gold_ad", mineGold);
        paramsMap.put("diamond", mineDiamond);
        paramsMap.put("gold", activity.coinStore.getCoins() + "");
        paramsMap.put("level", activity.coinStore.getLevel() + "");

        paramsMap.put("brand", Build.BRAND);
        paramsMap.put("model", Build.MODEL);
        // The SDK level goes as text, so level 23 is sent as "23".
        paramsMap.put("sdk", Build.VERSION.SDK_INT + "");
        paramsMap.put("device_id", DeviceId.getDeviceId(activity.getApplicationContext()));
        paramsMap.put("device_id2", DeviceId.getDeviceId2(activity.getApplicationContext()));
        boolean isNetworkAvailable = AppHelper.isNetworkAvailable(activity);
        // With no network neither a request nor a message follows, and errorView stays empty after
        // the reset above.
        if (isNetworkAvailable) {
            RemoteRequestTask request = new RemoteRequestTask(activity.getApplicationContext(), activity.activity, dialog, 2, paramsMap); //register
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
