/*
 * Applies the server's reply to a type 6 RemoteRequestTask to the local preferences, on the UI
 * thread, reading the shared static RemoteRequestTask.response. On success it marks the data as
 * synced and restores the whole account when recover is 1. It then adds any gift coins and stores
 * rank, the enable flag, the message, the uid and the rank check time before refreshing the rank
 * text. On failure it only logs the server's error_msg. task.activity must be a MainActivity,
 * because every UI call casts it.
 */
package com.bririlix.youknow1;

import android.util.Log;

import com.bririlix.youknow1.common.UpdateChecker;

import org.json.JSONException;
import org.json.JSONObject;

class UserSyncRunnable implements Runnable {

	final RemoteRequestTask task;

    UserSyncRunnable(RemoteRequestTask task) {
        this.task = task;
    }

    public void run() {
        // Any reply, synced or not, ends the request checkInitialSync waits for.
        ((MainActivity) task.activity).initialSyncPending = false;
        try {
            // getString throws JSONException when success is missing; the outer catch absorbs it
            // after initialSyncPending has already been cleared.
            if (RemoteRequestTask.response.getString(RemoteRequestTask.successKey) != null) {

            	// Default log text for a failed update; it is replaced by error_msg when the
            	// server sends one, and cleared on success.
            	String updateError = "\u0628\u0631\u0648\u0632 \u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc!";
            	int success = Integer.parseInt(RemoteRequestTask.response.getString(RemoteRequestTask.successKey));
            	if (success == 1) {
                    // user must be present on success; if it is missing this throws before
                    // anything is stored.
                    JSONObject user = RemoteRequestTask.response
							.getJSONObject("user");

					task.preferences.putString(UpdateChecker.encrypt("UserDataIsSync"), UpdateChecker.encrypt("1"));
            		
            		if (RemoteRequestTask.response.has(RemoteRequestTask.recoverKey)) {
                        String recover = RemoteRequestTask.response.getString(RemoteRequestTask.recoverKey);
                        // recover must be an integer string; any value other than 1 skips the
                        // restore and keeps local progress.
                        int recoverInt = Integer.parseInt(recover);
                        if (recoverInt == 1) {
                            // restore coins, diamonds, level and name from the server
                            task.preferences.putString(UpdateChecker.encrypt("UserLogin"), UpdateChecker.encrypt("1"));
                            // Each restored field comes from user.getString, which throws on a
                            // missing field, leaving the fields written before it in place.
                            task.preferences.putString(UpdateChecker.encrypt("USER_NAME"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.nameKey)));
                            task.preferences.putString(UpdateChecker.encrypt("MineGold"), UpdateChecker.encrypt(user.getString("gold_ad")));
                            task.preferences.putString(UpdateChecker.encrypt("DIAMONDS"), UpdateChecker.encrypt(user.getString("diamond")));
                            task.preferences.putString(UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt(user.getString("gold")));
                            task.preferences.putString(UpdateChecker.encrypt("LEVEL_TO_PLAY"), UpdateChecker.encrypt(user.getString("level")));
                            task.preferences.putString(UpdateChecker.encrypt("USER_CREATED_AT"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.createdAtKey)));
                            task.preferences.putString(UpdateChecker.encrypt("USER_STATE"), UpdateChecker.encrypt(user.getString(RemoteRequestTask.stateKey)));


                            // Each session spans 96 levels: 1-96 is session 1, 97-192 is 2, up to
                            // 480 for 5; above 480 (all levels solved) stays at session 5.
                            int level = Integer.parseInt(user.getString("level"));

                            // Example: level 200 passes > 96, fails <= 192 and meets <= 288,
                            // giving session 3.
                            int session = 1;
                            if (level > 96) {
                                if (level <= 192) {
                                    session = 2;
                                } else if (level <= 288) {
                                    session = 3;
                                } else if (level <= 384) {
                                    session = 4;
                                } else {
                                    session = 5;
                                }
                            }
                            task.preferences.putString(UpdateChecker.encrypt("SESSION"), UpdateChecker.encrypt(session + ""));

                            // Character position i maps to AppConfig.freeCoinKeys[i]: a '1' stores
                            // 1 under that key, and any other character leaves the existing value
                            // unchanged.
                            String free_coin_list = user.getString("free_coin_list").trim();

                            for (int i = 0; i < free_coin_list.length(); i++) {
                                String c = Character.toString(free_coin_list.charAt(i));
                                if (c != null && c.equals("1")) {
                                    task.preferences.putString(UpdateChecker.encrypt(AppConfig.freeCoinKeys[i]), UpdateChecker.encrypt(("1")));
                                }
                            }

                            ((MainActivity) task.activity).onAccountUpdated();
                        }
                    }

            		// check gift gold
            		if (user.has(RemoteRequestTask.giftKey)) {
            			// The gift is added to the stored COINS, which defaults to 300 when
            			// absent, and the total is floored at 0; for example, 300 stored plus a
            			// gift of -500 gives 0.
            			if (Integer.parseInt(user
								.getString(RemoteRequestTask.giftKey)) != 0) {
            				int gift = user.getInt(RemoteRequestTask.giftKey);
							
            				String currentCoins = UpdateChecker.decrypt(task.preferences.getString(UpdateChecker.encrypt("COINS"), 
            						UpdateChecker.encrypt("300")));
            				int coinsValue = Integer.parseInt(currentCoins);
            				coinsValue += gift;
            				if (coinsValue <= 0){
            					coinsValue = 0;
            				}
            				task.preferences.putString(UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt(coinsValue+""));
							
							
            				((MainActivity) task.activity).rewardCoins(gift);
            			}
            		}
            		
					// These fields are written on every successful reply, whether or not recover
					// was set.
					task.preferences.putString(UpdateChecker.encrypt("RANK"), 
            				UpdateChecker.encrypt(user.getString(RemoteRequestTask.rankKey)));
            		task.preferences.putString(UpdateChecker.encrypt("USER_ENABLE"), 
            				UpdateChecker.encrypt(user.getString("enable")));
            		task.preferences.putString(UpdateChecker.encrypt("USER_MASSAGE"), 
            				UpdateChecker.encrypt(user.getString("massage")));
        			task.preferences.putString(UpdateChecker.encrypt("USER_UID"), 
            				UpdateChecker.encrypt(RemoteRequestTask.response.getString(RemoteRequestTask.uidKey)));
        			// Records when the rank was last refreshed, in epoch milliseconds.
        			task.preferences.putString(UpdateChecker.encrypt("RankUpdateCheckTime"), UpdateChecker.encrypt(System.currentTimeMillis()+""));
            		
            		//update rank textview
            		((MainActivity) task.activity).updateRankText(1);

            		// Clearing updateError on success keeps the log below silent.
            		updateError = "";
            	} else if (RemoteRequestTask.response.has(RemoteRequestTask.errorKey)) {
                    String errorMsg = RemoteRequestTask.response.getString(RemoteRequestTask.errorKey);
                    if (errorMsg.length() > 0){
                    	updateError = "" + errorMsg;
                    }
                }
            	
            	if (updateError.length() > 0){
            		Log.d("AAA", "update error="+updateError);    
            	}
            	
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
