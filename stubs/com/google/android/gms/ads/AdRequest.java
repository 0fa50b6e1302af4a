// Stand-in for the Google Mobile Ads SDK: AdRequest and its Builder. It only carries the
// options the app sets; nothing is sent anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class AdRequest {

    private final boolean childDirected;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        childDirected = builder.childDirected;
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static final class Builder {
        private boolean childDirected;
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder() {
        }

        public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
            childDirected = tagForChildDirectedTreatment;
            return this;
        }

        /** E.g. AdMobAdapter.class with "npa" = "1" for non-personalised ads. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
