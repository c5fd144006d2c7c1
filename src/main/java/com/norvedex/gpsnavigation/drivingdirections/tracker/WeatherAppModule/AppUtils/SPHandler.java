/*
 * Reads and writes the weather module's settings in one private SharedPreferences file named by
 * Constants.SHAREDPREF_NAME. One editor is created in the constructor and reused. Every setter
 * puts a single value and then flushes it through commitApply, so the write reaches storage before
 * the setter returns. String getters fall back to Constants.NOT_AVAILABLE when a key was never
 * written. A list is kept as one JSON string via Gson.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SPHandler {

    /**
     * Shared by all setters; each setter's own commitApply flushes its put, so nothing is batched
     * across calls.
     */
    private SharedPreferences.Editor myWdr_editor;
    private SharedPreferences myWdr_sharedPreferences;

    public SPHandler(Context context) {
        myWdr_sharedPreferences = context.getSharedPreferences(Constants.SHAREDPREF_NAME, Context.MODE_PRIVATE);
        myWdr_editor = myWdr_sharedPreferences.edit();
    }

    //Saving City
    public void setCity(String cityName ) {
        myWdr_editor.putString(Constants.GET_CITY, cityName);
        commitApply();
    }

    //Getting City
    public String getCity() {
        return myWdr_sharedPreferences.getString(Constants.GET_CITY, Constants.NOT_AVAILABLE);
    }

    /**
     * This pair uses the location_* keys, separate from the current_* pair below, so setting one
     * pair never changes the other.
     */
    public String getLatitude() {
        return myWdr_sharedPreferences.getString(Constants.SHAREDPREF_LATITUDE, Constants.NOT_AVAILABLE);
    }

    public String getLongitude() {
        return myWdr_sharedPreferences.getString(Constants.SHAREDPREF_LONGITUDE, Constants.NOT_AVAILABLE);
    }

    public void setLatitude(String latitude) {
        myWdr_editor.putString(Constants.SHAREDPREF_LATITUDE, latitude);
        commitApply();
    }

    public void setLongitude(String longitude) {
        myWdr_editor.putString(Constants.SHAREDPREF_LONGITUDE, longitude);
        commitApply();
    }

    public String getCurrentLatitude() {
        return myWdr_sharedPreferences.getString(Constants.SHARED_CURRENT_LATITUDE, Constants.NOT_AVAILABLE);
    }

    public String getCurrentLongitude(){
        return myWdr_sharedPreferences.getString(Constants.SHARED_CURRENT_LONGITUDE, Constants.NOT_AVAILABLE);
    }

    public void setCurrentLatitude(String latitude) {
        myWdr_editor.putString(Constants.SHARED_CURRENT_LATITUDE, latitude);
        commitApply();
    }


    public void setCurrentLongitude(String longitude) {
        myWdr_editor.putString(Constants.SHARED_CURRENT_LONGITUDE, longitude);
        commitApply();
    }


    public String getLongTermWeather() {
        return myWdr_sharedPreferences.getString(Constants.SHAREDPREF_LONGTERM, Constants.NOT_AVAILABLE);
    }

    public void setLongTermWeather(String longTerm) {
        myWdr_editor.putString(Constants.SHAREDPREF_LONGTERM, longTerm);
        commitApply();
    }


    public void setTheme(int daTime) {
        myWdr_editor.putInt(Constants.SHAREDPREF_THEME, daTime);
        commitApply();
    }

    public void setLastUpdate(String daTime) {
        myWdr_editor.putString(Constants.SHAREDPREF_LAST_UPDATE, daTime);
        commitApply();
    }

    /**
     * The caller supplies the default, which is returned until setTheme has stored a value.
     */
    public int getTheme(int daTimeDefaultValue) {
        return myWdr_sharedPreferences.getInt(Constants.SHAREDPREF_THEME, daTimeDefaultValue);
    }


    /**
     * Stores the whole list as one JSON array string under the literal key "Set", replacing any
     * earlier list.
     */
    public void saveArray(ArrayList<Float> dataList) {
        //Saving as JSON via Gson to sharedPreference
        Gson gson = new Gson();
        String json = gson.toJson(dataList);
        myWdr_editor.putString("Set", json);
        commitApply();
    }

    /**
     * Returns an empty list when nothing was saved, because the empty-string default skips Gson.
     * Otherwise the stored JSON array is parsed and copied into a new list.
     */
    public ArrayList<String> loadArray() {

        ArrayList<String> saveList = new ArrayList<>();
        Gson gson = new Gson();
        String response = myWdr_sharedPreferences.getString("Set", "");
        if (response.isEmpty()) {
            Log.i("****", "Empty SharedPref");

        } else {

            saveList.addAll((List<String>) gson.fromJson(response, new TypeToken<List<String>>() {
            }.getType()));
        }

        return saveList;
    }
    public void setMinTemp(String minTemp){
        myWdr_editor.putString(Constants.SHARED_MIN_TEMP,minTemp);
        commitApply();
    }

    public void setMaxTemp(String maxTemp){
        myWdr_editor.putString(Constants.SHARED_MAX_TEMP,maxTemp);
        commitApply();
    }

    public String getMinTemp() {
        return myWdr_sharedPreferences.getString(Constants.SHARED_MIN_TEMP, Constants.NOT_AVAILABLE);
    }

    public String getMaxTemp() {
        return myWdr_sharedPreferences.getString(Constants.SHARED_MAX_TEMP, Constants.NOT_AVAILABLE);
    }


    /**
     * commit writes synchronously and its boolean result is ignored here. apply then schedules the
     * same editor state to be written asynchronously.
     */
    private void commitApply() {
        myWdr_editor.commit();
        myWdr_editor.apply();
    }
}
