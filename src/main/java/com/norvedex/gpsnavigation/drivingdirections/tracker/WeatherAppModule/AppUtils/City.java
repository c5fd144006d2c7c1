package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

/**
 * Gson model of a forecast reply's "city" object. Nothing reads its fields, so none are mapped.
 */
public class City {
}
