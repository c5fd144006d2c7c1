package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a daily entry's "feels_like" object, in Kelvin.
 */
public class FeelsLike {

    @SerializedName("day")
    private float day;
}
