/*
 * Gson model exposing one float, read from the JSON key "3h" as h3.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

public class Rain {
    @SerializedName("3h")
    public float h3;

    public float getH3() {
        return h3;
    }
}
