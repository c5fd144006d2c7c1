/*
 * Gson model for a combined weather reply: coordinates, time zone name and offset, one CurrentData
 * block, and lists of HourlyData and DailyData entries. Both lists start empty, so their getters
 * return empty lists rather than null when the payload omits those keys. The getters hand back the
 * lists themselves, not copies.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WeatherData {

    @SerializedName("lat")
    private float lat;

    @SerializedName("lon")
    private float lon;

    @SerializedName("timezone")
    private String timeZone;

    @SerializedName("timezone_offset")
    private float timezoneOffset;

    @SerializedName("current")
    private CurrentData currentData;

    @SerializedName("hourly")
    private ArrayList<HourlyData> hourlyData = new ArrayList<>();

    @SerializedName("daily")
    private ArrayList<DailyData> dailyData = new ArrayList<>();

    public float getLon() {
        return lon;
    }

    public float getLat() {
        return lat;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public float getTimezoneOffset() {
        return timezoneOffset;
    }

    public CurrentData getCurrentData() {
        return currentData;
    }

    public ArrayList<HourlyData> getHourlyData() {
        return hourlyData;
    }

    public ArrayList<DailyData> getDailyData() {
        return dailyData;
    }
}
