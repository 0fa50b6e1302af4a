/*
 * Applies a login response from the static RemoteRequestTask.response. When the success code is 1,
 * it stores the user's fields in encrypted preferences, closes the dialog and refreshes the user
 * panel of RankActivity. Otherwise it shows the server's error text, or a fixed message, in the
 * dialog's tv_error view.
 */
package com.bririlix.youknow1;

import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultRunnable implements Runnable {
	final RemoteRequestTask owner;

	LoginResultRunnable(RemoteRequestTask owner) {
		this.owner = owner;
	}

	public void run() {
		TextView tv_error;

		try {
			if (RemoteRequestTask.response.has(RemoteRequestTask.successKey)) {
				if (RemoteRequestTask.response.getString(RemoteRequestTask.successKey) != null) {
					tv_error = (TextView) owner.dialog.findViewById(R.id.tv_error);
					// Clears any earlier error before the new result is shown.
					tv_error.setText("");

					// The success value must parse as an integer; only JSONException is caught
					// below.
					if (Integer.parseInt(
							RemoteRequestTask.response.getString(RemoteRequestTask.successKey)) == 1) {
						// A JSONException from a missing field stops the writes at that point, so
						// preferences written earlier in the block are kept.
						JSONObject user = RemoteRequestTask.response.getJSONObject("user");
						owner.preferences.putString(UpdateChecker.encrypt("UserLogin"), UpdateChecker.encrypt("1"));
						owner.preferences.putString(UpdateChecker.encrypt("USER_NAME"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.nameKey)));
						owner.preferences.putString(UpdateChecker.encrypt("USER_STATE"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.stateKey)));
						owner.preferences.putString(UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt(user.getString("enable")));
						owner.preferences.putString(UpdateChecker.encrypt("USER_MASSAGE"), UpdateChecker.encrypt(user.getString("massage")));
						owner.preferences.putString(UpdateChecker.encrypt("RANK"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.rankKey)));
						// The uid comes from the top-level response, while every other stored
						// field comes from the user object.
						owner.preferences.putString(UpdateChecker.encrypt("USER_UID"), UpdateChecker.encrypt(RemoteRequestTask.response.getString(
								RemoteRequestTask.uidKey)));
						owner.preferences.putString(UpdateChecker.encrypt("USER_CREATED_AT"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.createdAtKey)));
						owner.dialog.cancel();
						((RankActivity) owner.activity).refreshUserPanel();
					} else {
						if (RemoteRequestTask.response.has(RemoteRequestTask.errorKey)) {
							String error = RemoteRequestTask.response.getString(RemoteRequestTask.errorKey);
							// An empty error string falls through to the fixed fallback message.
							if (error.length() > 0) {
								tv_error.setText("" + error);
								return;
							}
						}
						tv_error.setText("بروز اشکال در ورود کاربر!");
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
