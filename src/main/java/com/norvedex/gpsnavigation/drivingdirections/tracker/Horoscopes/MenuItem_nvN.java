package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

/**
 * One sign menu entry: its name and the drawable resource shown for it.
 */
public class MenuItem_nvN {

    public String name;
    public int pic_id;

    public MenuItem_nvN(String name, int pic_id) {
        this.name = name;
        this.pic_id = pic_id;
    }
}
