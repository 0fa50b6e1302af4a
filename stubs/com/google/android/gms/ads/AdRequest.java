// Stand-in for the Google Mobile Ads SDK: AdRequest and its Builder. The options the app sets
// are ignored; nothing is sent anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
            return this;
        }

        /** E.g. AdMobAdapter.class with "npa" = "1" for non-personalised ads. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
