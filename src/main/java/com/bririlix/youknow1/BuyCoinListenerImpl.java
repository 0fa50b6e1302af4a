/*
 * Binds an ActivityResultHandler state listener to a BuyCoinActivity; it stores the activity and
 * declares no methods.
 */
package com.bririlix.youknow1;

import com.bririlix.youknow1.activity.result.ActivityResultHandler;

class BuyCoinListenerImpl implements ActivityResultHandler.StateListener{

    final BuyCoinActivity activity;

    BuyCoinListenerImpl(BuyCoinActivity parent) {
        activity = parent;
    }
}
