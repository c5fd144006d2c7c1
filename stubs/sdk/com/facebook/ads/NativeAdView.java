// Stand-in for Facebook Audience Network's NativeAdView: renders an ad as an empty view (no ad content exists here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
