/*
 * Connects BuyCoinActivity to the billing service. On connect it wraps the binder as the billing
 * interface, stores it in activity.adapter and sets pendingPurchase. On disconnect it clears both,
 * so any code that reads adapter must allow for null.
 */
package com.bririlix.youknow1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import billing.vending.service.aidl.BillingService;

class BillingServiceConnection implements ServiceConnection {
    final BuyCoinActivity activity;

    BillingServiceConnection(final BuyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        Log.d("AAA", "Service Connected: " + name);
        activity.adapter = BillingService.Stub.asInterface(service);
        activity.pendingPurchase = true;
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        Log.d("AAA", "Service Disconnected: " + name);
        activity.adapter = null;
        activity.pendingPurchase = false;
    }
}
