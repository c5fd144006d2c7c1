package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels;

/**
 * One menu tile of RecyclerMenuItemAdapter: the drawable resource it shows.
 */
public class ForRecyclerItemModel {

    private int pic_id;

    public ForRecyclerItemModel(int pic_id) {
        this.pic_id = pic_id;
    }

    public int getPic_id() {
        return pic_id;
    }
}
