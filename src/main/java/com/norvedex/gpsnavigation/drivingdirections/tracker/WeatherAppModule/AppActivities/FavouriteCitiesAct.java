/*
 * Keeps a list of favourite city names in a local database and lets the user pick one for the
 * weather dashboard. onCreate loads every stored row into myWdr_cities, which the adapter is built
 * on; adding a name stores it and then refills that same list from the database before notifying
 * the adapter. Tapping a row writes that row's name into the dashboard's preference file before
 * starting the dashboard. Row positions, database rows and the list must stay in step, which is
 * why the list is reloaded rather than appended to.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.Constants;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter.FavCitiesCustomAdapter;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter.WdrDBDataModel;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter.WdrDBHelper;

import java.util.ArrayList;

/**
 * Favourite cities: a typed name is stored in WdrDBHelper, the list shows them
 * (FavCitiesCustomAdapter, which also deletes), and a tapped city is handed to WdrMainDashAct
 * as "cityName" in its MY_PREFS_NAME file.
 */
public class FavouriteCitiesAct extends AppCompatActivity {

    EditText myWdr_etCity;
    ListView myWdr_lvCities;
    WdrDBHelper myWdr_dbHelper;
    /**
     * The list handed to the adapter; it is cleared and refilled in place, never replaced, and
     * click positions index straight into it.
     */
    ArrayList<WdrDBDataModel> myWdr_cities;
    FavCitiesCustomAdapter myWdr_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_cities_act_layout);

        myWdr_etCity = findViewById(R.id.etFavCity);
        myWdr_lvCities = findViewById(R.id.lvFavCities);
        Button myWdr_btnAdd = findViewById(R.id.btnAddFavCity);
        myWdr_dbHelper = new WdrDBHelper(this);

        myWdr_cities = myWdr_dbHelper.getAllData();
        myWdr_adapter = new FavCitiesCustomAdapter(myWdr_cities, this);
        myWdr_lvCities.setAdapter(myWdr_adapter);

        myWdr_btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a name of only spaces count as empty; no check for a name already
                // stored is made here.
                String cityName = myWdr_etCity.getText().toString().trim();
                if (cityName.isEmpty()) {
                    Toast.makeText(FavouriteCitiesAct.this, R.string.wdr_fav_enter_city, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The database is written first, so the reload below already includes the new row.
                myWdr_dbHelper.insertData(cityName);
                myWdr_etCity.setText("");
                // Reloading from the database instead of appending cityName keeps the list equal
                // to the stored rows, including any the adapter has deleted.
                myWdr_cities.clear();
                myWdr_cities.addAll(myWdr_dbHelper.getAllData());
                myWdr_adapter.notifyDataSetChanged();
            }
        });

        myWdr_lvCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position of the tapped row selects the same entry in myWdr_cities, because
                // the adapter shows that list; apply saves in the background, but the value is
                // readable at once in this process, so the dashboard started next sees it.
                getSharedPreferences(WdrMainDashAct.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
                        .putString(Constants.SHAREDPREF_SEARCHCITY, myWdr_cities.get(position).getName())
                        .apply();
                startActivity(new Intent(FavouriteCitiesAct.this, WdrMainDashAct.class));
            }
        });
    }
}
