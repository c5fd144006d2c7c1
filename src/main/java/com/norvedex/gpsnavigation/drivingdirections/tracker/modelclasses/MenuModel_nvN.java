/*
 * Holds the title text of one menu row; it is set once and then only read.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.modelclasses;

/**
 * One row of MenuRecyclerViewAdapter_nvN.
 */
public class MenuModel_nvN {

    private String title;

    public MenuModel_nvN(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
