/*
 * Works out one point and its address text in onCreate, from the intent extras or the last known
 * fix, and geocodes the address when none was given. The map shows a marker there once its style
 * loads. The save button writes the text, coordinates and typed name to LocationDBHelper_nvN and
 * closes the screen. Every lifecycle call is passed on to the MapView.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Database.LocationDBHelper_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.MapBoxModule.MapBoxActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Shows one place on the map with a marker and saves it under a typed name. A row tap of
 * MyLocationAdapter_nvN hands the place in the "lat", "lng" and "loc" extras; without them the
 * device's current location is used.
 */
public class SaveToFavouriteActivity_nvN extends AppCompatActivity implements OnMapReadyCallback {

    private MapView mapView_nvN;
    private MapboxMap mapboxMap_nvN;
    /**
     * Null only when no extras were given and the device has no fix; the map and saving both check
     * for this.
     */
    private LatLng point_nvN;
    /**
     * Never null while point_nvN is set, because addressOf always returns text.
     */
    private String loc_nvN;
    TextView tvLocation_nvN;
    EditText etName_nvN;
    Button btnSave_nvN;
    LocationDBHelper_nvN dbHelper_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox must be set up with the token before setContentView inflates the MapView.
        Mapbox.getInstance(this, getString(R.string.access_token));
        setContentView(R.layout.activity_save_to_favourite);

        dbHelper_nvN = new LocationDBHelper_nvN(this);
        tvLocation_nvN = findViewById(R.id.tvLocation);
        etName_nvN = findViewById(R.id.etName);
        btnSave_nvN = findViewById(R.id.btnSave);

        Intent intent = getIntent();
        // Both extras are needed; if only one is present, the current location is used instead.
        if (intent.hasExtra("lat") && intent.hasExtra("lng")) {
            point_nvN = new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0));
            // May be null when the sender gave no "loc"; the check below then fills it in from the
            // Geocoder.
            loc_nvN = intent.getStringExtra("loc");
        } else {
            Location location = MapBoxActivity_nvN.lastKnownLocation_nvN(this);
            if (location != null) {
                point_nvN = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        // The lookup runs here in onCreate, before the label is set, so the label never shows a
        // null address.
        if (point_nvN != null && loc_nvN == null) {
            loc_nvN = addressOf(point_nvN);
        }
        tvLocation_nvN.setText(point_nvN == null ? getString(R.string.fav_location_not_available) : loc_nvN);

        mapView_nvN = findViewById(R.id.mapView);
        mapView_nvN.onCreate(savedInstanceState);
        mapView_nvN.getMapAsync(this);

        btnSave_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePlace();
            }
        });
    }

    /**
     * Checks the name first and then the point, so an empty name is reported even when there is no
     * location.
     */
    private void savePlace() {
        String name = etName_nvN.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, getString(R.string.fav_enter_place_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (point_nvN == null) {
            Toast.makeText(this, getString(R.string.fav_location_not_available), Toast.LENGTH_SHORT).show();
            return;
        }
        // Coordinates go in as decimal text, for example 48.8566 becomes "48.8566", which matches
        // the String fields of LocationModel_nvN.
        dbHelper_nvN.addInformation(loc_nvN, String.valueOf(point_nvN.getLatitude()),
                String.valueOf(point_nvN.getLongitude()), name, dbHelper_nvN.getWritableDatabase());
        Toast.makeText(this, getString(R.string.fav_place_saved), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The Geocoder's first address line for the point, or the coordinates as text when it has none.
     */
    private String addressOf(LatLng point) {
        try {
            // At most one result is asked for; only its first address line is used.
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // A Geocoder IO failure, such as having no network, drops through to the coordinate
            // text. For example, 51.5 and -0.12 give "51.5, -0.12".
            e.printStackTrace();
        }
        return point.getLatitude() + ", " + point.getLongitude();
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        mapboxMap_nvN = mapboxMap;
        mapboxMap_nvN.setStyle(Style.MAPBOX_STREETS, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Without a point, the map still loads but shows no marker and keeps its default
                // camera.
                if (point_nvN != null) {
                    mapboxMap_nvN.addMarker(new MarkerOptions().position(point_nvN).title(loc_nvN));
                    mapboxMap_nvN.moveCamera(CameraUpdateFactory.newLatLngZoom(point_nvN, 14));
                }
            }
        });
    }

    /**
     * Each lifecycle method here and below forwards to the MapView, which needs every stage to
     * manage its map resources.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView_nvN.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView_nvN.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView_nvN.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView_nvN.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView_nvN.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView_nvN.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView_nvN.onLowMemory();
    }
}
