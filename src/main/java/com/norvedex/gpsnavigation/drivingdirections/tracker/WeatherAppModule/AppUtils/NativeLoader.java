package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

/**
 * Loads a native ad into the calling screen's 240 dp slot, the FrameLayout nativeAdContainer240.
 */
public class NativeLoader {

    public void refreshNativeLargeAd_240(final Activity activity, Context context, AdRequest adRequest) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout container = activity.findViewById(R.id.nativeAdContainer240);
                        if (activity.isFinishing() || container == null) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        LinearLayout column = new LinearLayout(activity);
                        column.setOrientation(LinearLayout.VERTICAL);
                        TextView headline = new TextView(activity);
                        headline.setText(unifiedNativeAd.getHeadline());
                        TextView body = new TextView(activity);
                        body.setText(unifiedNativeAd.getBody());
                        column.addView(headline);
                        column.addView(body);
                        adView.addView(column);
                        adView.setHeadlineView(headline);
                        adView.setBodyView(body);
                        adView.setNativeAd(unifiedNativeAd);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .build();
        adLoader.loadAd(adRequest);
    }
}
