package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one API "weather" entry. The id is an int so it is written back as a whole
 * number, which the parsers read with Integer.parseInt.
 */
public class Weather {

    @SerializedName("id")
    private int id;

    @SerializedName("main")
    private String main;

    @SerializedName("description")
    private String description;

    @SerializedName("icon")
    private String icon;
}
