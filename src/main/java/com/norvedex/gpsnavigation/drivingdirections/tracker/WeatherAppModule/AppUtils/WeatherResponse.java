package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

/**
 * Gson model of one entry of a forecast reply's "list". Nothing reads its fields, so none are
 * mapped.
 */
public class WeatherResponse {
}
