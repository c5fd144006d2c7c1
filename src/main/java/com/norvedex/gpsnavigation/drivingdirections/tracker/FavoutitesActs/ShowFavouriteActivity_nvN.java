package com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Adapter.MyLocationAdapter_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Database.LocationDBHelper_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

/**
 * Lists the saved places. The list is read again from the database each time the screen comes
 * back, so a place saved on SaveToFavouriteActivity_nvN shows at once.
 */
public class ShowFavouriteActivity_nvN extends AppCompatActivity {

    RecyclerView rvFavourites_nvN;
    Button btnAddPlace_nvN;
    LocationDBHelper_nvN dbHelper_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_favourite);

        dbHelper_nvN = new LocationDBHelper_nvN(this);
        rvFavourites_nvN = findViewById(R.id.rvFavourites);
        rvFavourites_nvN.setLayoutManager(new LinearLayoutManager(this));

        btnAddPlace_nvN = findViewById(R.id.btnAddPlace);
        btnAddPlace_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the lat/lng extras the save screen takes the device's current location.
                startActivity(new Intent(ShowFavouriteActivity_nvN.this, SaveToFavouriteActivity_nvN.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        rvFavourites_nvN.setAdapter(new MyLocationAdapter_nvN(dbHelper_nvN.getdata(), this, dbHelper_nvN));
    }
}
