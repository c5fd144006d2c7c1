/*
 * Stores saved places in one SQLite table, "locations", whose column names come from
 * DBHelperItem_nvN.FeedEntry, and reads them back as LocationModel_nvN objects. SQLiteOpenHelper
 * opens the database file lazily on the first getReadableDatabase or getWritableDatabase call and
 * runs onCreate only when the file does not exist yet. addInformation and getInformation work on a
 * database the caller has already opened and passes in. The other methods open it themselves.
 * Cursors returned by getInformation and queryData are left for the caller to close.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Database.DBHelperItem_nvN.FeedEntry;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Model.LocationModel_nvN;

import java.util.ArrayList;
import java.util.List;

public class LocationDBHelper_nvN extends SQLiteOpenHelper {
    private static final String TEXT_TYPE = " TEXT";
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "locations.db";
    private static final String COMMA_SEP = ",";
    /**
     * This builds "CREATE TABLE locations (_id INTEGER PRIMARY KEY,loc TEXT,latitude
     * TEXT,longitude TEXT,name TEXT)". Because _id is an INTEGER PRIMARY KEY, SQLite assigns it on
     * insert, which is why addInformation never supplies it. Coordinates are stored as text, not
     * numbers.
     */
    public static final String CREATE_QUERY = "CREATE TABLE " + FeedEntry.TABLE_NAME + " (" +
            FeedEntry._ID + " INTEGER PRIMARY KEY,"+
            FeedEntry.COLUMN_NAME_LOC + TEXT_TYPE + COMMA_SEP +
            FeedEntry.COLUMN_NAME_LATITUDE+ TEXT_TYPE + COMMA_SEP +
            FeedEntry.COLUMN_NAME_LONGITUDE+ TEXT_TYPE + COMMA_SEP +
            FeedEntry.COLUMN_NAME_NAME+ TEXT_TYPE+ ")";

    public LocationDBHelper_nvN(Context context) {
        // A null cursor factory makes SQLite use its default cursors. The version number decides
        // whether onUpgrade is called when an existing file is opened.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_QUERY);

    }

    /**
     * SQLiteOpenHelper calls this when the stored version is below DATABASE_VERSION. The body is
     * empty, so the existing table is kept as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }
    /**
     * The caller must pass a writable database. All four values go in as strings, and null values
     * are stored as NULL.
     */
    public void addInformation(String loc, String latitude, String longitude, String name, SQLiteDatabase db) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(FeedEntry.COLUMN_NAME_LOC, loc);
        contentValues.put(FeedEntry.COLUMN_NAME_LATITUDE, latitude);
        contentValues.put(FeedEntry.COLUMN_NAME_LONGITUDE, longitude);
        contentValues.put(FeedEntry.COLUMN_NAME_NAME, name);
        db.insert(FeedEntry.TABLE_NAME, null, contentValues);
    }


    public Cursor getInformation(SQLiteDatabase db) {
        // Only the _id column is projected, so the returned cursor can count or identify rows but
        // not show their contents.
        String[] items = {FeedEntry._ID};
        return db.query(FeedEntry.TABLE_NAME, items, null, null, null, null, null);
    }

    public Cursor queryData (String query){
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery(query,null);
    }

    /**
     * Reads every row in the order SQLite returns them. Unlike getItemAt, this does not read _ID,
     * so the id of each returned model stays unset. An empty table gives an empty list, never
     * null.
     */
    public List<LocationModel_nvN> getdata() {
        List<LocationModel_nvN> arrayList = new ArrayList<LocationModel_nvN>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + FeedEntry.TABLE_NAME + " ;", null);
        // looping through all rows and adding to list
        StringBuffer buffer = new StringBuffer();

        while (cursor.moveToNext()) {

            LocationModel_nvN adm  = new LocationModel_nvN();
            // getColumnIndexOrThrow fails loudly if the schema lacks a column, where
            // getColumnIndex would return -1.
            String loc  = cursor.getString (cursor.getColumnIndexOrThrow (FeedEntry.COLUMN_NAME_LOC));
            String latitude  = cursor.getString (cursor.getColumnIndexOrThrow (FeedEntry.COLUMN_NAME_LATITUDE));
            String longitude  = cursor.getString (cursor.getColumnIndexOrThrow (FeedEntry.COLUMN_NAME_LONGITUDE));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(FeedEntry.COLUMN_NAME_NAME));
            adm.setLoc(loc);
            adm.setLatitude(latitude);
            adm.setLongitude(longitude);
                adm.setName(name);

            buffer.append(adm);
            arrayList.add(adm);
        }
        cursor.close();
        return arrayList;
    }


    /**
     * The id is bound as a "?" argument rather than joined into the SQL. An id that matches no row
     * deletes nothing.
     */
    public void removeItemWithId(int id){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(FeedEntry.TABLE_NAME, FeedEntry._ID + "=?", new String[] { String.valueOf(id)  });
    }




    /**
     * A null where clause removes every row in the table. The return value is whatever
     * SQLiteDatabase.delete reports.
     */
    public int removeAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(FeedEntry.TABLE_NAME, null, null);
    }


    /**
     * pos is a zero-based position in the unordered query result, not an _ID. For example, with 3
     * rows, pos 0 to 2 return a model, while pos 3 or -1 make moveToPosition fail and the method
     * returns null. The cursor is closed on both paths.
     */
    public LocationModel_nvN getItemAt(int pos){

        String[] PROJECTION = {FeedEntry._ID,FeedEntry.COLUMN_NAME_LOC,FeedEntry.COLUMN_NAME_LATITUDE,FeedEntry.COLUMN_NAME_LONGITUDE,FeedEntry.COLUMN_NAME_NAME};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(FeedEntry.TABLE_NAME,
                PROJECTION,
                null, null, null, null, null);

        if(cursor.moveToPosition(pos)){
            LocationModel_nvN note = new LocationModel_nvN();
            note.setId(cursor.getInt(cursor.getColumnIndex(FeedEntry._ID)));
            note.setLoc(cursor.getString(cursor.getColumnIndex(FeedEntry.COLUMN_NAME_LOC)));
            note.setLatitude(cursor.getString(cursor.getColumnIndex(FeedEntry.COLUMN_NAME_LATITUDE)));
            note.setLongitude(cursor.getString(cursor.getColumnIndex(FeedEntry.COLUMN_NAME_LONGITUDE)));
            note.setName(cursor.getString(cursor.getColumnIndex(FeedEntry.COLUMN_NAME_NAME)));
            cursor.close();

            return note;
        }
        cursor.close();
        return null;
    }



}
