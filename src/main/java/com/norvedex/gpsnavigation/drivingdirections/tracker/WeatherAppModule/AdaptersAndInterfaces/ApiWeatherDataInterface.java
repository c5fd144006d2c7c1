/*
 * Retrofit interface with one GET call that sends latitude, longitude and an app id as query
 * parameters and returns the response parsed as WeatherData.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces;

import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.WeatherData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiWeatherDataInterface {
    @GET("data/2.5/onecall?")
    Call<WeatherData> getCurrentWeatherData(@Query("lat") String myWdr_latitude, @Query("lon") String myWdr_longitude, @Query("appid") String myWdr_api_key);
}
