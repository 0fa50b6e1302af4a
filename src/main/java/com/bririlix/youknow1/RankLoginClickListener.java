/*
 * Login button handler for a RankActivity dialog. It clears the error text and builds a form
 * tagged loginMode from the typed name, the saved MineGold and DIAMONDS values, coins and level
 * from coinStore, two device ids and the saved user id. Only when a network is available, it sends
 * the form as request type 1 through a RemoteRequestTask on the thread pool.
 */
package com.bririlix.youknow1;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlix.youknow1.common.DeviceId;
import com.bririlix.youknow1.common.UpdateChecker;

import java.util.HashMap;

class RankLoginClickListener implements View.OnClickListener {
    final RankActivity activity;
    final Dialog dialog;
    final EditText input;

    RankLoginClickListener(RankActivity activity, Dialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // tv_error must exist in the dialog's layout, otherwise findViewById returns null and
        // setText throws.
        TextView error = (TextView) dialog.findViewById(R.id.tv_error);
        error.setText("");
        Log.d("Button", "Login");
        // No length check is made on the name here, so an empty name is sent as is.
        String name = input.getText().toString();
        String mineGold = activity.settingsStore.getString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt("0"));
        String mineDiamond = activity.settingsStore.getString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt("0"));
        mineGold = UpdateChecker.decrypt(mineGold);
        mineDiamond = UpdateChecker.decrypt(mineDiamond);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("tag", RankActivity.loginMode);
        paramsMap.put("market", "google");
        paramsMap.put("ver", "1.5");
        paramsMap.put("name", name);
        paramsMap.put("gold_ad", mineGold);
        paramsMap.put("diamond", mineDiamond);
        paramsMap.put("gold", activity.coinStore.getCoins() + "");
        paramsMap.put("level", activity.coinStore.getLevel() + "");
        paramsMap.put("device_id", DeviceId.getDeviceId(activity.getApplicationContext()));
        paramsMap.put("device_id2", DeviceId.getDeviceId2(activity.getApplicationContext()));
        String user_uid = activity.settingsStore.getString(UpdateChecker.encrypt("USER_UID"), UpdateChecker.encrypt(""));
        user_uid = UpdateChecker.decrypt(user_uid);
        paramsMap.put("user_uid", user_uid);
        // With no network nothing is sent and no message is shown, so the click only clears the
        // error text.
        boolean isNetworkAvailable = AppHelper.isNetworkAvailable(activity);
        if (isNetworkAvailable) {
            RemoteRequestTask request = new RemoteRequestTask(activity.getApplicationContext(), activity.activity, dialog, 1, paramsMap); //login
            // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
