package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a daily entry's "temp" object, in Kelvin.
 */
public class Temp {

    @SerializedName("day")
    private float day;

    @SerializedName("min")
    private float min;

    @SerializedName("max")
    private float max;
}
