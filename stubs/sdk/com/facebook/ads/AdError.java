// Stand-in for Facebook Audience Network's AdError, the type handed to NativeAdListener.onError.
package com.facebook.ads;

public class AdError {
}
