/*
 * Three parse outcomes a caller can branch on: OK, JSON_EXCEPTION, CITY_NOT_FOUND.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

public enum ParseResult {
    OK, JSON_EXCEPTION, CITY_NOT_FOUND
}
