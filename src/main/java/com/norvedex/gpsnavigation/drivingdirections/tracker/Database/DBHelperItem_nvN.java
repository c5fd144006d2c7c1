package com.norvedex.gpsnavigation.drivingdirections.tracker.Database;

import android.provider.BaseColumns;

public class DBHelperItem_nvN
{

        // To prevent someone from accidentally instantiating the contract class,
        // make the constructor private.
        private DBHelperItem_nvN() {}

        /* For item of the list */
        public static class FeedEntry implements BaseColumns {
            /**
             * The table read and written by LocationDBHelper_nvN. Its _ID key column comes from
             * BaseColumns.
             */
            public static final String TABLE_NAME = "locations";
            public static final String COLUMN_NAME_LOC = "loc";
            public static final String COLUMN_NAME_LATITUDE = "latitude";
            public static final String COLUMN_NAME_LONGITUDE= "longitude";
            public static final String COLUMN_NAME_NAME= "name";
        }
}
