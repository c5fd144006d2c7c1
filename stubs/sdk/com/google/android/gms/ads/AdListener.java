// Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides; no ad service ever calls them.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
