package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' MobileAds, which no registry here serves: initializing has
 * nothing to start, and the request configuration is kept in memory.
 */
public class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration(null);

    /**
     * Does nothing here, while the SDK's initialize starts the SDK.
     */
    public static void initialize(Context context) {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
