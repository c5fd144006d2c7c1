// Stand-in for Google Mobile Ads' MobileAds (the ad service is not rebuilt): initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    /** No ad service runs here, so the listener is never called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
