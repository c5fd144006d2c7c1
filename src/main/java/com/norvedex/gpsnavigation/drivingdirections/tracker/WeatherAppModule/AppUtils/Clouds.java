/*
 * Gson model holding one float read from the JSON key "all".
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

public class Clouds {

    @SerializedName("all")
    public float all;

    public float getAll() {
        return all;
    }
}
