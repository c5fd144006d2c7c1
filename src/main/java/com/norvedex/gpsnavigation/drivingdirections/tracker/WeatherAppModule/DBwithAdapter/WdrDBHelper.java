/*
 * Keeps names in a single SQLite table whose rows get an autoincrement integer ID. insertData adds
 * one name, getAllData reads every row into WdrDBDataModel objects, and deleteData removes one row
 * by ID. The schema is version 1, and onUpgrade drops and recreates the table, losing all rows.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class WdrDBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "Student.db";
    public static final String TABLE_NAME = "student_table";
    public static final String COL_1 = "ID";
    public static final String COL_2 = "NAME";

    public WdrDBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // NAME has no unique constraint, so adding the same name twice gives two rows with
        // different IDs.
        db.execSQL("create table " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2,name);


        long result = db.insert(TABLE_NAME,null ,contentValues);
        // insert returns the new row ID, or -1 when SQLite rejects the row.
        if(result == -1)
            return false;
        else
            return true;
    }

    public ArrayList<WdrDBDataModel> getAllData() {

        ArrayList<WdrDBDataModel> arrayList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // select * keeps the table's column order, so index 0 is ID and index 1 is NAME. An empty
        // table yields an empty list.
        Cursor res = db.rawQuery("select * from "+TABLE_NAME,null);
        while (res.moveToNext()){
            String id = res.getString(0);
            String data = res.getString(1);
            arrayList.add(new WdrDBDataModel(id,data));
        }
        res.close();
        return arrayList;
    }

    /**
     * Returns how many rows matched: 0 for an unknown id, and at most 1 because ID is the primary
     * key.
     */
    public Integer deleteData (String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, "ID = ?",new String[] {id});
    }
}
