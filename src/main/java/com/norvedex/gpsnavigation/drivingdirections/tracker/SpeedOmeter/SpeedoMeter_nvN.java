/*
 * Registers for GPS updates in onResume and removes them in onPause, writing each fix's speed to
 * the label. Speed is shown with one decimal.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.SpeedOmeter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.android.core.permissions.PermissionsManager;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.util.Locale;

/**
 * Shows the speed of each GPS fix in km/h. Updates are taken only while the screen is shown.
 */
public class SpeedoMeter_nvN extends AppCompatActivity implements LocationListener {

    TextView tvSpeed_nvN;
    private LocationManager locationManager_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedometer_activity);

        tvSpeed_nvN = findViewById(R.id.tvSpeed);
        locationManager_nvN = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without location permission, no updates are asked for and the label keeps its layout
        // text.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            // Minimum time 0 and distance 0, so every fix is delivered.
            locationManager_nvN.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        locationManager_nvN.removeUpdates(this);
    }

    /**
     * For example, 10 m/s gives 36.0 km/h; Locale.US keeps the decimal point as a dot.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Location speed is in m/s; 1 m/s = 3.6 km/h.
        tvSpeed_nvN.setText(String.format(Locale.US, "%.1f km/h", location.getSpeed() * 3.6));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
