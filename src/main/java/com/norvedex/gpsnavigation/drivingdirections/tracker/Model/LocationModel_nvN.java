/*
 * Holds the fields with a plain getter and setter for each; nothing is checked or converted, so
 * null or malformed coordinate text passes through unchanged.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Model;

/**
 * One saved place: a row of LocationDBHelper_nvN's table. Coordinates stay text, as stored.
 */
public class LocationModel_nvN {

    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String loc;
    private String latitude;
    private String longitude;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
