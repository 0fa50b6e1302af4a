/*
 * Applies the server's reply to a profile update, read from RemoteRequestTask's shared static
 * response using the key names held by the owning task. On success it stores the login flag, name,
 * state, enable flag, message, rank, uid and creation date in preferences, with each key and value
 * passed through UpdateChecker.encrypt. It then cancels the dialog and refreshes the RankActivity
 * user panel. On failure it shows the server's error text, or a default message, in the dialog's
 * tv_error view. A JSONException, such as from a missing field, is printed and skips the rest of
 * run.
 */
package com.bririlix.youknow1;

import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateResultHandler implements Runnable{

    final RemoteRequestTask owner;

    ProfileUpdateResultHandler (RemoteRequestTask container) {
        owner = container;
    }

    @Override
    public void run(){

        try {
            // getString throws JSONException when the key is absent, so a reply without a success
            // key goes to the catch block.
            if(RemoteRequestTask.response.getString(owner.successKey) != null)
            {
                TextView tvError = (TextView)owner.dialog.findViewById(R.id.tv_error);
                // Clears any earlier error before the new result is shown.
                tvError.setText("");

                // The success value arrives as a string: "1" means saved, and any other number
                // goes to the error branch.
                if(Integer.parseInt(RemoteRequestTask.response.getString(owner.successKey)) == 1)
                {
                    // changes successfully saved

                    JSONObject json_user = RemoteRequestTask.response.getJSONObject("user");

                    // set user loggedin status
                    owner.preferences.putString (UpdateChecker.encrypt("UserLogin"), UpdateChecker.encrypt("1"));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_NAME"), UpdateChecker.encrypt(json_user.getString(owner.nameKey)));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_STATE"), UpdateChecker.encrypt(json_user.getString(owner.stateKey)));

                    owner.preferences.putString (UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt(json_user.getString("enable")));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_MASSAGE"), UpdateChecker.encrypt(json_user.getString("massage")));

                    owner.preferences.putString (UpdateChecker.encrypt("RANK"), UpdateChecker.encrypt(json_user.getString(owner.rankKey)));
                    // The uid comes from the top level of the response, not from the user object.
                    owner.preferences.putString (UpdateChecker.encrypt("USER_UID"), UpdateChecker.encrypt(RemoteRequestTask.response.getString(owner.uidKey)));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_CREATED_AT"), UpdateChecker.encrypt(json_user.getString(owner.createdAtKey)));

                    owner.dialog.cancel();

                    ((RankActivity)owner.activity).refreshUserPanel();

                }
                else {

                    // show the server's error message, or a default one

                    if(RemoteRequestTask.response.has(owner.errorKey)) {

                        String err = RemoteRequestTask.response.getString(owner.errorKey);

                        // An empty error string falls back to the default message, the same as a
                        // missing error key.
                        if(err.length() > 0)
                            tvError.setText(err + "");
                        else
                            tvError.setText("بروز اشکال در ثبت تغییرات!");
                    }
                    else {
                        tvError.setText("بروز اشکال در ثبت تغییرات!");
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
