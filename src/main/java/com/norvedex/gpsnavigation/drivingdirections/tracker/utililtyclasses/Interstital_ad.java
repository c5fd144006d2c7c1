package com.norvedex.gpsnavigation.drivingdirections.tracker.utililtyclasses;

/**
 * Interstitial helper held by MapCompassActivity_nvN. The screen only creates it and calls
 * nothing on it; its interstitial is loaded and shown by the screen itself.
 */
public class Interstital_ad {
}
