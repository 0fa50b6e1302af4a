// Stand-in for the com.adsdk.sdk ad SDK: Ad, the ad its listener callbacks name.
package com.adsdk.sdk;

public interface Ad {
}
