/*
 * Gson model for one hourly entry: time stamp, temperature, feels-like, pressure, humidity,
 * clouds, wind and a condition list. Gson fills these private fields through their serialized
 * names.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HourlyData {


    @SerializedName("dt")
    private long dt;

    @SerializedName("temp")
    private float temp;

    @SerializedName("feels_like")
    private float feelsLike;

    @SerializedName("pressure")
    private float pressure;

    @SerializedName("humidity")
    private float humidity;

    @SerializedName("weather")
    private ArrayList<Weather> weather = new ArrayList<>();

    @SerializedName("clouds")
    private float clouds;

    @SerializedName("wind_speed")
    private float windSpeed;

    @SerializedName("wind_deg")
    private float windDegree;
}
