/*
 * Consumes a bought product through the bound billing service. When the service answers 0, it
 * grants the purchase using the product's title and id, and a RemoteException shows an error toast
 * instead.
 */
package com.bririlix.youknow1;

import android.os.RemoteException;
import android.util.Log;

class PurchaseRunnable implements Runnable {
    final BuyCoinActivity activity;
    final String productId;
    final String title;

    PurchaseRunnable(final BuyCoinActivity activity, final String productId, final String title) {
        this.activity = activity;
        this.productId = productId;
        this.title = title;
    }

    @Override
    public void run() {
        try {
            // Relies on activity.adapter, which BillingServiceConnection sets on connect and
            // clears on disconnect.
            final int response = activity.adapter.consumePurchase(3, activity.getPackageName(), productId);
            Log.d("AAA", "  response=" + response);
            if (response == 0) {
                activity.grantPurchase("" + title, "" + productId);
            }
        } catch (RemoteException e1) {
            activity.coinStore.showCustomToast("بروز خطا در خرید!", 1);
            e1.printStackTrace();
        }
    }
}
