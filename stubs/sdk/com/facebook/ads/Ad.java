// Stand-in for Facebook Audience Network's Ad, the type handed to NativeAdListener.
package com.facebook.ads;

public interface Ad {
}
