// Stand-in for Facebook Audience Network's AdSettings: test devices change nothing, as no ad is served.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
