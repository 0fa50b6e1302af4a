/*
 * Passes its first three strings to PaymentApi.verifyPayment in the background, so execute needs
 * at least three arguments.
 */
package com.bririlix.youknow1;

import android.os.AsyncTask;

class PaymentVerifyTask extends AsyncTask<String, Integer, String> {
    @Override
    protected String doInBackground(String... params) {
        return PaymentApi.verifyPayment(params[0], params[1], params[2]);
    }
}
