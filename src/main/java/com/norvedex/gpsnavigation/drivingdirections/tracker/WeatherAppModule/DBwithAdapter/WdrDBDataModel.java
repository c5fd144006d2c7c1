package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter;

/**
 * One favourite city row of WdrDBHelper: its ID and NAME columns.
 */
public class WdrDBDataModel {

    private String myWdr_id;
    private String myWdr_name;

    public WdrDBDataModel(String id, String name) {
        myWdr_id = id;
        myWdr_name = name;
    }

    public String getID() {
        return myWdr_id;
    }

    public String getName() {
        return myWdr_name;
    }
}
