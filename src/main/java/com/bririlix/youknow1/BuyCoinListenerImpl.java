package com.bririlix.youknow1;

import com.bririlix.youknow1.billing.util.BillingHelper;

// BuyCoinListenerImpl
class BuyCoinListenerImpl implements BillingHelper.StateListener{

    /**
     * Activity that this billing state listener is bound to.
     */
    final BuyCoinActivity activity;

    BuyCoinListenerImpl(BuyCoinActivity parent) {
        activity = parent;
    }
}
// End of BuyCoinListenerImpl
