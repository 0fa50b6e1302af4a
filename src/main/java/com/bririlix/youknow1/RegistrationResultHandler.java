/*
 * Applies the server's reply to a registration request, read from RemoteRequestTask's shared
 * static response with the owning task's key names. When success is 1 it marks the user logged in
 * and saves name, state, enable flag, message, rank, uid and creation date in preferences, each
 * key and value encrypted with UpdateChecker. It then cancels the dialog and refreshes the
 * RankActivity user panel. Otherwise it puts the server's error text, or a default registration
 * error, in the dialog's tv_error view. A JSONException from any missing field is printed and
 * stops the remaining steps.
 */
package com.bririlix.youknow1;

import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationResultHandler implements Runnable{

    final RemoteRequestTask owner;

    RegistrationResultHandler (RemoteRequestTask container)
    {
        owner = container;
    }

    @Override
    public void run(){

        try {
            // An absent success key throws JSONException, so that case ends in the catch block
            // rather than at this test.
            if(RemoteRequestTask.response.getString(owner.successKey) != null)
            {
                TextView tvError = (TextView)owner.dialog.findViewById(R.id.tv_error);
                tvError.setText("");

                if(Integer.parseInt(RemoteRequestTask.response.getString(owner.successKey)) == 1)
                {
                    // user successfully registered

                    JSONObject json_user = RemoteRequestTask.response.getJSONObject("user");

                    // set user loggedin status
                    owner.preferences.putString (UpdateChecker.encrypt("UserLogin"), UpdateChecker.encrypt("1"));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_NAME"), UpdateChecker.encrypt(json_user.getString(owner.nameKey)));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_STATE"), UpdateChecker.encrypt(json_user.getString(owner.stateKey)));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt(json_user.getString("enable")));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_MASSAGE"), UpdateChecker.encrypt(json_user.getString("massage")));
                    owner.preferences.putString (UpdateChecker.encrypt("RANK"), UpdateChecker.encrypt(json_user.getString(owner.rankKey)));
                    // The uid is read from the top-level response, while the other values come
                    // from the user object.
                    owner.preferences.putString (UpdateChecker.encrypt("USER_UID"), UpdateChecker.encrypt(RemoteRequestTask.response.getString(owner.uidKey)));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_CREATED_AT"), UpdateChecker.encrypt(json_user.getString(owner.createdAtKey)));

                    // The dialog closes only on success, so on failure it stays open with the
                    // error shown.
                    owner.dialog.cancel();

                    ((RankActivity)owner.activity).refreshUserPanel();

                }
                else {

                    // show the server's error message, or a default one

                    if(RemoteRequestTask.response.has(owner.errorKey)) {

                        String err = RemoteRequestTask.response.getString(owner.errorKey);

                        if(err.length() > 0)
                            tvError.setText(err + "");
                        else
                            tvError.setText("بروز اشکال در ثبت نام!");
                    }
                    else {
                        tvError.setText("بروز اشکال در ثبت نام!");
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
