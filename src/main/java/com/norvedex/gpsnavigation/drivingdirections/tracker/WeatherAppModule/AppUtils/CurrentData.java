package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the "current" block, with the fields the parsers read. sunrise and sunset are Strings, as in DailyData, so a JSON
 * number there is kept as its text and Long.parseLong reads it back.
 */
public class CurrentData {

    @SerializedName("sunrise")
    private String sunrise;

    @SerializedName("sunset")
    private String sunset;

    @SerializedName("temp")
    private float temp;

    @SerializedName("feels_like")
    private float feelsLike;

    @SerializedName("pressure")
    private float pressure;

    @SerializedName("humidity")
    private float humidity;

    @SerializedName("wind_speed")
    private float windSpeed;

    @SerializedName("wind_deg")
    private float windDegree;

    @SerializedName("weather")
    private ArrayList<Weather> weather = new ArrayList<>();
}
