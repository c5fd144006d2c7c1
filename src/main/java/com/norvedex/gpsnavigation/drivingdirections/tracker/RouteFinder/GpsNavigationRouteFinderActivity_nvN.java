/*
 * The search button trims the field's text and sends one geocoding request, biased toward the last
 * known fix. The first match's centre and full name go to MapBoxActivity_nvN as double and string
 * extras. flag_nvN, read once in onCreate, sets both the title and the route-or-place choice.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.RouteFinder;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.MapBoxModule.MapBoxActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Looks a typed destination up and opens the map on the first match: with the "flag" extra
 * "navigation" for the driving route to it, with "destination" to show the place.
 */
public class GpsNavigationRouteFinderActivity_nvN extends AppCompatActivity {

    EditText etDestination_nvN;
    Button btnSearch_nvN;
    /**
     * Any value other than "navigation", null included, means place mode.
     */
    String flag_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_navigation_route_finder);
        flag_nvN = getIntent().getStringExtra("flag");
        setTitle("navigation".equals(flag_nvN) ? R.string.title_route_finder : R.string.title_destination);
        etDestination_nvN = findViewById(R.id.etDestination);
        btnSearch_nvN = findViewById(R.id.btnSearch);
        btnSearch_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDestination_nvN();
            }
        });
    }

    /**
     * Geocodes the field's text near the device's location, when there is a fix.
     */
    private void searchDestination_nvN() {
        // Final so the callbacks can quote it in the "no place found" message.
        final String query = etDestination_nvN.getText().toString().trim();
        if (query.isEmpty()) {
            Toast.makeText(this, R.string.msg_enter_destination, Toast.LENGTH_SHORT).show();
            return;
        }
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder()
                .accessToken(getString(R.string.access_token))
                .query(query)
                .limit(1);
        Location location = MapBoxActivity_nvN.lastKnownLocation_nvN(this);
        // Without a fix, the search is not biased toward any location.
        if (location != null) {
            builder.proximity(Point.fromLngLat(location.getLongitude(), location.getLatitude()));
        }
        builder.build().enqueueCall(new Callback<GeocodingResponse>() {
            @Override
            public void onResponse(Call<GeocodingResponse> call, final Response<GeocodingResponse> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, because openDestination_nvN shows toasts and
                        // starts an activity.
                        openDestination_nvN(query, response.body());
                    }
                });
            }

            @Override
            public void onFailure(Call<GeocodingResponse> call, Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(GpsNavigationRouteFinderActivity_nvN.this, R.string.msg_search_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void openDestination_nvN(String query, GeocodingResponse body) {
        // A null body, from an HTTP error, is treated the same as an empty result.
        List<CarmenFeature> features = body == null ? null : body.features();
        if (features == null || features.isEmpty()) {
            Toast.makeText(this, getString(R.string.msg_no_place_found, query), Toast.LENGTH_SHORT).show();
            return;
        }
        CarmenFeature place = features.get(0);
        Intent mapBoxIntent = new Intent(this, MapBoxActivity_nvN.class);
        // No origin extras are sent, so the map screen starts from the device's own location;
        // nearByPlaces stays false.
        mapBoxIntent.putExtra("fromNavigation", "navigation".equals(flag_nvN));
        // Sent as doubles, because MapBoxActivity_nvN reads the destination with getDoubleExtra.
        mapBoxIntent.putExtra("destinationLat", place.center().latitude());
        mapBoxIntent.putExtra("destinationLng", place.center().longitude());
        mapBoxIntent.putExtra("destinationName", place.placeName());
        startActivity(mapBoxIntent);
    }
}
