/*
 * Data for one place card. Every field is set in the constructor, and the class has no setters, so
 * a card never changes after it is built. The coordinates are primitive doubles and so always
 * present, while the three strings are kept exactly as passed.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.modelclasses;

/**
 * One card of PlacesRecyclerViewAdapter_nvN: an image, a title, the card's type and the place's
 * coordinates.
 */
public class PlaceModel_nvN {

    private String imageLink;
    private String title;
    private String type;
    private double lat;
    private double lng;

    public PlaceModel_nvN(String imageLink, String title, String type, double lat, double lng) {
        this.imageLink = imageLink;
        this.title = title;
        this.type = type;
        this.lat = lat;
        this.lng = lng;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
