/*
 * onCreate reads the mode flags, the origin and the destination from the extras, then asks for the
 * map. Once the style has loaded, onMapReady chooses one branch: a geocoding search whose matches
 * showPlaces_nvN marks, a directions request answered in onResponse and drawn by showRoute_nvN, or
 * a single marker. origin_nvN and destination_nvN are fixed in onCreate and read by every branch.
 * Failures end in a toast and leave the map as it was.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.MapBoxModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map screen, in one of three modes set by its extras: nearby places ("nearByPlaces", with
 * "placeType" searched around "originLat"/"originLng", or the device when both are 0), the driving
 * route from the device to the route finder's destination ("fromNavigation"), or that destination
 * alone. The destination comes as "destinationLat", "destinationLng" and "destinationName".
 * Network replies arrive off the main thread and are handed to it before the map is touched.
 */
public class MapBoxActivity_nvN extends AppCompatActivity
        implements OnMapReadyCallback, Callback<DirectionsResponse> {

    private MapView mapView_nvN;
    private MapboxMap mapboxMap_nvN;
    TextView tvRouteInfo_nvN;
    /**
     * If both flags are true, nearby search wins, because onStyleLoaded checks it first.
     */
    private boolean fromNavigation_nvN, nearByPlaces_nvN;
    /**
     * placeType_nvN is only read in nearby mode, and destinationName_nvN only by the route and
     * single-place branches.
     */
    private String placeType_nvN, destinationName_nvN;
    /** Null when the device has no fix yet. */
    private Point origin_nvN;
    /**
     * Falls back to (0, 0) when the extras are missing; nearby mode never reads it.
     */
    private Point destination_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mapbox.getInstance(this, getString(R.string.access_token));
        setContentView(R.layout.activity_map_box);
        tvRouteInfo_nvN = findViewById(R.id.tvRouteInfo);

        Intent intent = getIntent();
        fromNavigation_nvN = intent.getBooleanExtra("fromNavigation", false);
        nearByPlaces_nvN = intent.getBooleanExtra("nearByPlaces", false);
        placeType_nvN = intent.getStringExtra("placeType");
        // The senders put the origin as int; 0 for both means the device's location.
        int originLat = intent.getIntExtra("originLat", 0);
        int originLng = intent.getIntExtra("originLng", 0);
        if (originLat != 0 || originLng != 0) {
            // Point takes longitude first. For example, originLat 40 and originLng -74 give
            // Point(-74, 40). An origin of exactly 0, 0 cannot be told apart from "none given".
            origin_nvN = Point.fromLngLat(originLng, originLat);
        } else {
            // With no fix, origin_nvN stays null; the nearby search then runs without proximity,
            // and routing stops with a toast.
            Location location = lastKnownLocation_nvN(this);
            if (location != null) {
                origin_nvN = Point.fromLngLat(location.getLongitude(), location.getLatitude());
            }
        }
        // getDoubleExtra matches the double extras put by GpsNavigationRouteFinderActivity_nvN;
        // missing values read as 0.
        destination_nvN = Point.fromLngLat(intent.getDoubleExtra("destinationLng", 0),
                intent.getDoubleExtra("destinationLat", 0));
        destinationName_nvN = intent.getStringExtra("destinationName");

        mapView_nvN = findViewById(R.id.mapView);
        mapView_nvN.onCreate(savedInstanceState);
        mapView_nvN.getMapAsync(this);
    }

    /**
     * The device's last GPS fix, else its last network fix, from Android's LocationManager; null
     * when there is none or location access is not granted.
     */
    public static Location lastKnownLocation_nvN(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A GPS fix is returned whenever one exists, whatever its age; the network fix is used
            // only when GPS has none.
            return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        mapboxMap_nvN = mapboxMap;
        // Markers, polylines and the camera are only touched after the style has loaded, so every
        // branch runs inside this callback.
        mapboxMap_nvN.setStyle(Style.MAPBOX_STREETS, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                if (nearByPlaces_nvN) {
                    searchNearby_nvN();
                } else if (fromNavigation_nvN) {
                    findRoute_nvN();
                } else {
                    // Default mode: marks the destination and centres on it at zoom 14.
                    mapboxMap_nvN.addMarker(new MarkerOptions().position(toLatLng_nvN(destination_nvN)).title(destinationName_nvN));
                    mapboxMap_nvN.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng_nvN(destination_nvN), 14));
                }
            }
        });
    }

    /**
     * Looks placeType up near the origin and marks each match, nearest first as the service
     * orders them.
     */
    private void searchNearby_nvN() {
        // Asks for up to 10 matches for the place type text.
        MapboxGeocoding.Builder builder = MapboxGeocoding.builder()
                .accessToken(getString(R.string.access_token))
                .query(placeType_nvN)
                .limit(10);
        // Without an origin, matches are not biased toward any location.
        if (origin_nvN != null) {
            builder.proximity(origin_nvN);
        }
        builder.build().enqueueCall(new Callback<GeocodingResponse>() {
            @Override
            public void onResponse(Call<GeocodingResponse> call, final Response<GeocodingResponse> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The body is null on an HTTP error reply; showPlaces_nvN treats that as
                        // no results.
                        showPlaces_nvN(response.body());
                    }
                });
            }

            @Override
            public void onFailure(Call<GeocodingResponse> call, Throwable t) {
                // showMessage_nvN posts to the main thread itself, so it can be called from this
                // callback thread.
                showMessage_nvN(getString(R.string.msg_search_failed));
            }
        });
    }

    private void showPlaces_nvN(GeocodingResponse body) {
        List<CarmenFeature> features = body == null ? null : body.features();
        if (features == null || features.isEmpty()) {
            // The message is formatted with the searched place type.
            Toast.makeText(this, getString(R.string.msg_no_nearby, placeType_nvN), Toast.LENGTH_SHORT).show();
            return;
        }
        for (CarmenFeature feature : features) {
            mapboxMap_nvN.addMarker(new MarkerOptions().position(toLatLng_nvN(feature.center()))
                    .title(feature.text()).snippet(feature.placeName()));
        }
        // Centres on the first match at zoom 13, leaving the other markers to be found by panning.
        mapboxMap_nvN.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng_nvN(features.get(0).center()), 13));
    }

    /**
     * Asks for the driving route from the device to the destination; the reply comes to
     * onResponse.
     */
    private void findRoute_nvN() {
        // The destination marker is added before the origin check, so it shows even when no route
        // can be asked for.
        mapboxMap_nvN.addMarker(new MarkerOptions().position(toLatLng_nvN(destination_nvN)).title(destinationName_nvN));
        if (origin_nvN == null) {
            Toast.makeText(this, R.string.msg_no_location, Toast.LENGTH_SHORT).show();
            return;
        }
        // The response comes back to this class's onResponse or onFailure through
        // enqueueCall(this).
        MapboxDirections.builder()
                .accessToken(getString(R.string.access_token))
                .origin(origin_nvN)
                .destination(destination_nvN)
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .geometries(DirectionsCriteria.GEOMETRY_POLYLINE6)
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .build()
                .enqueueCall(this);
    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, final Response<DirectionsResponse> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DirectionsResponse body = response.body();
                // Both a null body and an empty route list count as no route.
                if (body == null || body.routes().isEmpty()) {
                    Toast.makeText(MapBoxActivity_nvN.this, R.string.msg_no_route, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first route is drawn; any alternatives are ignored.
                showRoute_nvN(body.routes().get(0));
            }
        });
    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable t) {
        showMessage_nvN(getString(R.string.msg_no_route));
    }

    private void showRoute_nvN(DirectionsRoute route) {
        List<LatLng> points = new ArrayList<>();
        // Decodes the encoded geometry into points, converting each from lng/lat Point to LatLng.
        for (Point point : LineString.fromPolyline(route.geometry(), Constants.PRECISION_6).coordinates()) {
            points.add(toLatLng_nvN(point));
        }
        mapboxMap_nvN.addPolyline(new PolylineOptions().addAll(points).color(Color.parseColor("#1565C0")).width(5f));
        // Distance in metres becomes km as a double, and seconds become whole minutes. For
        // example, 12345 m and 1530 s give 12.345 and Math.round(25.5) = 26.
        tvRouteInfo_nvN.setText(getString(R.string.route_info, route.distance() / 1000, Math.round(route.duration() / 60)));
        tvRouteInfo_nvN.setVisibility(View.VISIBLE);
        // origin_nvN is non-null here, since findRoute_nvN returns before the request when it is
        // null.
        mapboxMap_nvN.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng_nvN(origin_nvN), 12));
    }

    private void showMessage_nvN(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MapBoxActivity_nvN.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Swaps Point's longitude-first order into LatLng's latitude-first constructor.
     */
    private static LatLng toLatLng_nvN(Point point) {
        return new LatLng(point.latitude(), point.longitude());
    }

    /**
     * Each lifecycle method here and below forwards to the MapView, which needs every stage.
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
