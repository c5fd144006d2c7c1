package com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Native ad slots of three heights. Each call requests one native ad and, when one loads, puts it
 * into the calling activity's container for that height (native_container_70, _260, _300). A
 * screen without that container, or one that is finishing, gets nothing.
 */
public class nativeAds {

    public void refreshAdBottom_70(Activity activity, Context context) {
        refreshAd_nvN(activity, context, R.id.native_container_70, 70, new AdRequest.Builder().build());
    }

    public void refreshAdMedium_260(Activity activity, Context context) {
        refreshAd_nvN(activity, context, R.id.native_container_260, 260, new AdRequest.Builder().build());
    }

    public void refreshAdMainBig_300(Activity activity, Context context) {
        refreshAd_nvN(activity, context, R.id.native_container_300, 300, new AdRequest.Builder().build());
    }

    /**
     * Requests one native ad with the given request and, when one loads, puts it into the
     * activity's container of that id at that height.
     */
    public void refreshAd_nvN(final Activity activity, Context context, final int containerId, final int heightDp, AdRequest adRequest) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout container = activity.findViewById(containerId);
                        if (container == null || activity.isFinishing()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        container.removeAllViews();
                        container.addView(buildAdView_nvN(activity, unifiedNativeAd), new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (heightDp * activity.getResources().getDisplayMetrics().density)));
                    }
                })
                .build();
        adLoader.loadAd(adRequest);
    }

    private UnifiedNativeAdView buildAdView_nvN(Activity activity, UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        TextView body = new TextView(activity);
        body.setText(ad.getBody());
        column.addView(headline);
        column.addView(body);
        adView.addView(column);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setNativeAd(ad);
        return adView;
    }
}
