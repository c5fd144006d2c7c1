/*
 * Gson model for one day of a forecast: a time stamp, sunrise and sunset text, nested Temp and
 * FeelsLike objects, pressure, humidity, wind, clouds, rain and a condition list. Gson fills the
 * private fields by the names in the annotations, so those keys, not the Java names, must match
 * the payload. Callers read the values only through the getters.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DailyData {

    @SerializedName("dt")
    private long dt;

    @SerializedName("sunrise")
    private String sunrise;

    @SerializedName("sunset")
    private String sunset;

    @SerializedName("temp")
    private Temp temp;

    @SerializedName("feels_like")
    private FeelsLike feelsLike;

    @SerializedName("pressure")
    private float pressure;

    @SerializedName("humidity")
    private float humidity;

    /**
     * Starts as an empty list, so getWeather returns an empty list rather than null when the
     * payload lacks this key.
     */
    @SerializedName("weather")
    private ArrayList<Weather> weather = new ArrayList<>();

    @SerializedName("wind_speed")
    private float windSpeed;

    @SerializedName("wind_deg")
    private float windDegree;

    @SerializedName("clouds")
    private float clouds;

    @SerializedName("rain")
    private String rain;

    public String getRain() {
        return rain;
    }

    public long getDt() {
        return dt;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public Temp getTemp() {
        return temp;
    }

    public FeelsLike getFeelsLike() {
        return feelsLike;
    }

    public float getHumidity() {
        return humidity;
    }

    public float getPressure() {
        return pressure;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public float getWindDegree() {
        return windDegree;
    }

    public float getClouds() {
        return clouds;
    }

    public ArrayList<Weather> getWeather() {
        return weather;
    }
}
