package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;

/**
 * Loads a native ad into the calling screen's 240 dp slot, the FrameLayout nativeAdContainer240.
 */
public class NativeLoader {

    public void refreshNativeLargeAd_240(Activity activity, Context context, AdRequest adRequest) {
        new nativeAds().refreshAd_nvN(activity, context, R.id.nativeAdContainer240, 240, adRequest);
    }
}
