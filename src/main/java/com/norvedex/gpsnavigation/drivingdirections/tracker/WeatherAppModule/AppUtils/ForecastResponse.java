/*
 * Gson model for a forecast reply: the "cod" status read as a float, a City object, and the "list"
 * of WeatherResponse entries, which stays empty if absent.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ForecastResponse {

    @SerializedName("cod")
    public float code;

    @SerializedName("city")
    public City city;


    @SerializedName("list")
    public ArrayList<WeatherResponse> list = new ArrayList<>();

    public ArrayList<WeatherResponse> getList() {
        return list;
    }

    public float getCode() {
        return code;
    }

    public City getCity() {
        return city;
    }

}
