/*
 * Passes its first two string parameters to PaymentApi.requestPayCode in the background and
 * returns the reply. execute must be given at least two strings.
 */
package com.bririlix.youknow1;

import android.os.AsyncTask;

class PayCodeRequestTask extends AsyncTask<String, Integer, String> {
    @Override
    protected String doInBackground(String... params) {
        return PaymentApi.requestPayCode(params[0], params[1]);
    }
}
