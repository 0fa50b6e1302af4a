/*
 * Applies the server's reply to a rank refresh, read from RemoteRequestTask's shared static
 * response with the owning task's key names. On success it saves rank, enable flag, message and
 * uid, each encrypted with UpdateChecker. It adds any nonzero gift to the stored coins, writes the
 * rank into tv_user_rank, and refreshes the RankActivity user panel and rank view. On failure it
 * takes the server's error text if present, else a default, and only logs it. A JSONException is
 * printed and stops the remaining steps.
 */
package com.bririlix.youknow1;

import android.util.Log;
import android.widget.TextView;

import com.bririlix.youknow1.common.UpdateChecker;

import org.json.JSONException;
import org.json.JSONObject;

class RankUpdateResultHandler implements Runnable{

    final RemoteRequestTask owner;

    RankUpdateResultHandler (RemoteRequestTask container)
    {
        owner = container;
    }

    @Override
    public void run(){

        try {
            if(RemoteRequestTask.response.getString(owner.successKey) != null)
            {
                TextView tvRank 	  = (TextView) owner.activity.findViewById(R.id.tv_user_rank);
                // errMsg starts as the default and is cleared on success, so it stays non-empty
                // only when the refresh failed.
                String errMsg = "بروز اشکال در بروزرسانی!";

                if (Integer.parseInt(RemoteRequestTask.response.getString(owner.successKey)) == 1) {
                    // rank successfully fetched
                    JSONObject json_user = RemoteRequestTask.response.getJSONObject("user");

                    // set user value
                    owner.preferences.putString (UpdateChecker.encrypt("RANK"), UpdateChecker.encrypt(json_user.getString(owner.rankKey)));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_ENABLE"), UpdateChecker.encrypt(json_user.getString("enable")));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_MASSAGE"), UpdateChecker.encrypt(json_user.getString("massage")));
                    owner.preferences.putString (UpdateChecker.encrypt("USER_UID"), UpdateChecker.encrypt(RemoteRequestTask.response.getString(owner.uidKey)));

                    if(json_user.has(owner.giftKey))
                    {
                        // A gift of 0 changes nothing and shows no reward, while a negative gift
                        // is still applied.
                        if(Integer.parseInt(json_user.getString(owner.giftKey)) != 0)
                        {
                            int newGift = json_user.getInt(owner.giftKey);
                            // Coins are stored as an encrypted string, and "300" is used when no
                            // entry exists, so a new user who gets a gift of 50 ends with 350.
                            int userCoins = Integer.parseInt(UpdateChecker.decrypt(owner.preferences.getString(UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt("300"))));

                            userCoins = userCoins + newGift;
                            // Clamps at zero: 20 coins with a gift of -50 gives -30, which is
                            // stored as 0.
                            if(userCoins <= 0)
                                userCoins = 0;

                            owner.preferences.putString (UpdateChecker.encrypt("COINS"), UpdateChecker.encrypt(userCoins + ""));
                            ((RankActivity)owner.activity).showGiftReward(newGift);
                        }
                    }


                    errMsg = "";
                    tvRank.setText("رتبه: " + json_user.getString(owner.rankKey));

                    ((RankActivity)owner.activity).refreshUserPanel();
                    ((RankActivity)owner.activity).refreshRankView(1);

                } else {
                        // use the server's error message if present
                        if(RemoteRequestTask.response.has(owner.errorKey)) {
                            String err = RemoteRequestTask.response.getString(owner.errorKey);
                            if(err.length() > 0) {
                                errMsg = err + "";
                            }
                        }
                }

                if(errMsg.length() > 0){
                    // On failure the message only goes to the debug log; it is not shown on
                    // screen.
                    Log.d("AAA", "error=" + errMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
