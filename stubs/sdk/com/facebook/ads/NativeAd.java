// Stand-in for Facebook Audience Network's NativeAd: loading never finishes, so its listener is never called.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }
}
