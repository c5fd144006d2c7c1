/*
 * Holds two floats that Gson fills from the JSON keys speed and deg, read back through plain
 * getters.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

public class Wind {

    @SerializedName("speed")
    public float speed;

    @SerializedName("deg")
    public float deg;

    public float getSpeed() {
        return speed;
    }

    public float getDeg() {
        return deg;
    }
}
