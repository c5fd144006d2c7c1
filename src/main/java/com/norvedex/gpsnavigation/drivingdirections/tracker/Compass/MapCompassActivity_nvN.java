/*
 * Shows a Mapbox map that follows the device's GPS position, with a compass dial image and a
 * degree label driven by the orientation sensor, four buttons that switch the map style, and AdMob
 * banner, native and interstitial ads. onCreate wires the views and starts the async map load;
 * onMapReady then loads a style, and only once that style is ready is location tracking enabled.
 * The sensor listener is registered in onResume and removed in onPause, and each reading rotates
 * the dial starting from the angle the previous reading left in DegreeStart_nvN. The traffic and
 * satellite buttons first show an interstitial if one is loaded, applying their style when it
 * closes. Back navigation finishes this screen and starts BeforeCompassActivity_nvN.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Compass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;
import com.norvedex.gpsnavigation.drivingdirections.tracker.utililtyclasses.Interstital_ad;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the map-ready and sensor callbacks do real work; the permission and directions callbacks
 * have empty bodies and onMapClick returns false.
 */
public class MapCompassActivity_nvN extends AppCompatActivity
        implements OnMapReadyCallback,
        PermissionsListener,
        MapboxMap.OnMapClickListener,
        Callback<DirectionsResponse>,
        SensorEventListener {
    private AdView AASadView;
    private FrameLayout AASadContainerView;
    private MapView mapView_nvN;
    private MapboxMap mapboxMap_nvN;
    private LocationComponent locationComponent_nvN;
    private SensorManager SensorManage_nvN;
    /**
     * The four style buttons share one pattern: the clicked one gets its active background and the
     * other three get their non-active ones.
     */
    Button btnNormalStyle_nvN, btnSatelliteStyle_nvN, btnHybridStyle_nvN, btnLiveTrafficStyle_nvN;
    private ImageView compassimage_nvN;
    TextView DegreeTV_nvN;
    /**
     * Start angle of the next dial rotation in degrees; it holds the negated last rounded heading,
     * and its initial 0 makes the first animation start from the image's unrotated position.
     */
    private float DegreeStart_nvN = 0f;
    /**
     * Created by LoadInterstitalAd during onCreate, before any click can happen; the traffic and
     * satellite handlers read it on every click.
     */
    private InterstitialAd mInterstitialAd;
    ImageView ivBack_nvN;
    Interstital_ad interstital_ad = new Interstital_ad();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mapbox must be initialised with the access token before setContentView inflates the
        // layout containing the MapView.
        Mapbox.getInstance(this, getString(R.string.access_token));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.map_compass_activity);

        AASadContainerView = findViewById(R.id.ad_view_container);
        // Posting defers the banner setup until the container has been laid out, so getAdSize can
        // read a real container width instead of 0.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });

        new nativeAds().refreshAdBottom_70(MapCompassActivity_nvN.this, MapCompassActivity_nvN.this);
        LoadInterstitalAd();

        ProgressBar spinKit = findViewById(R.id.spin_kit);
        ProgressBar spinkit_1 = findViewById(R.id.spin_kit_1);
        Sprite drawable = new FadingCircle();
        Sprite drawable1 = new FadingCircle();
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager.getActiveNetworkInfo();
        // With no active network both spinners are hidden; otherwise each gets its own
        // FadingCircle drawable.
        if (active != null) {
            spinKit.setIndeterminateDrawable(drawable);
            spinkit_1.setIndeterminateDrawable(drawable1);
        } else {
            spinKit.setVisibility(View.GONE);
            spinkit_1.setVisibility(View.GONE);
        }

        mapView_nvN = findViewById(R.id.mapView);
        // MapView needs its lifecycle forwarded by hand; this call starts that, and the overrides
        // below pass on start, resume, pause, stop, save, destroy and low memory.
        mapView_nvN.onCreate(savedInstanceState);
        // Triggers onMapReady asynchronously; until it runs mapboxMap_nvN is null.
        mapView_nvN.getMapAsync(this);

        compassimage_nvN = findViewById(R.id.compass_image);
        DegreeTV_nvN = findViewById(R.id.DegreeTV);
        SensorManage_nvN = (SensorManager) getSystemService(SENSOR_SERVICE);

        btnNormalStyle_nvN = findViewById(R.id.btnNormalStyle);
        btnNormalStyle_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing until onMapReady has assigned mapboxMap_nvN. The other buttons are
                // assigned later in onCreate, but clicks run only after onCreate returns.
                if (mapboxMap_nvN == null) return;
                mapboxMap_nvN.setStyle("mapbox://styles/mapbox/light-v10");
                btnNormalStyle_nvN.setBackgroundResource(R.drawable.btn_normal_bg_active);
                btnLiveTrafficStyle_nvN.setBackgroundResource(R.drawable.btn_live_traffic_bg_non_active);
                btnHybridStyle_nvN.setBackgroundResource(R.drawable.btn_hybrid_bg_non_active);
                btnSatelliteStyle_nvN.setBackgroundResource(R.drawable.btn_satellite_bg_non_active);
            }
        });
        btnLiveTrafficStyle_nvN = findViewById(R.id.btnLiveTrafficStyle);
        btnLiveTrafficStyle_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an interstitial is ready it is shown and the style change waits for
                // onAdClosed; otherwise the style is applied at once, and any exception, such as
                // the one raised while mapboxMap_nvN is still null, is caught and printed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    try {
                        mapboxMap_nvN.setStyle("mapbox://styles/mapbox/traffic-day-v2");
                        btnLiveTrafficStyle_nvN.setBackgroundResource(R.drawable.btn_live_traffic_bg_active);
                        btnNormalStyle_nvN.setBackgroundResource(R.drawable.btn_normal_bg_non_active);
                        btnHybridStyle_nvN.setBackgroundResource(R.drawable.btn_hybrid_bg_non_active);
                        btnSatelliteStyle_nvN.setBackgroundResource(R.drawable.btn_satellite_bg_non_active);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs on every click, replacing the listener set in LoadInterstitalAd, so a later
                // close reloads an ad and then applies the traffic style.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            // Starts loading the next interstitial first, so a later click has one
                            // to show.
                            requestResend();
                            mapboxMap_nvN.setStyle("mapbox://styles/mapbox/traffic-day-v2");
                            btnLiveTrafficStyle_nvN.setBackgroundResource(R.drawable.btn_live_traffic_bg_active);
                            btnNormalStyle_nvN.setBackgroundResource(R.drawable.btn_normal_bg_non_active);
                            btnHybridStyle_nvN.setBackgroundResource(R.drawable.btn_hybrid_bg_non_active);
                            btnSatelliteStyle_nvN.setBackgroundResource(R.drawable.btn_satellite_bg_non_active);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Switches to the outdoors style directly, with no interstitial step.
        btnHybridStyle_nvN = findViewById(R.id.btnHybridStyle);
        btnHybridStyle_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mapboxMap_nvN == null) return;
                mapboxMap_nvN.setStyle("mapbox://styles/mapbox/outdoors-v11");
                btnHybridStyle_nvN.setBackgroundResource(R.drawable.btn_hybrid_bg_active);
                btnLiveTrafficStyle_nvN.setBackgroundResource(R.drawable.btn_live_traffic_bg_non_active);
                btnNormalStyle_nvN.setBackgroundResource(R.drawable.btn_normal_bg_non_active);
                btnSatelliteStyle_nvN.setBackgroundResource(R.drawable.btn_satellite_bg_non_active);
            }
        });
        btnSatelliteStyle_nvN = findViewById(R.id.btnSatelliteStyle);
        btnSatelliteStyle_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the traffic button, with the satellite-streets style.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    try {
                        mapboxMap_nvN.setStyle("mapbox://styles/mapbox/satellite-streets-v11");
                        btnSatelliteStyle_nvN.setBackgroundResource(R.drawable.btn_satellite_bg_active);
                        btnNormalStyle_nvN.setBackgroundResource(R.drawable.btn_normal_bg_non_active);
                        btnHybridStyle_nvN.setBackgroundResource(R.drawable.btn_hybrid_bg_non_active);
                        btnLiveTrafficStyle_nvN.setBackgroundResource(R.drawable.btn_live_traffic_bg_non_active);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Replaces the ad listener on every click, as the traffic button does; a later
                // close reloads an ad and applies the satellite style.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            requestResend();
                            mapboxMap_nvN.setStyle("mapbox://styles/mapbox/satellite-streets-v11");
                            btnSatelliteStyle_nvN.setBackgroundResource(R.drawable.btn_satellite_bg_active);
                            btnNormalStyle_nvN.setBackgroundResource(R.drawable.btn_normal_bg_non_active);
                            btnHybridStyle_nvN.setBackgroundResource(R.drawable.btn_hybrid_bg_non_active);
                            btnLiveTrafficStyle_nvN.setBackgroundResource(R.drawable.btn_live_traffic_bg_non_active);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        ivBack_nvN = (ImageView) findViewById(R.id.ivBack);
        ivBack_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and starts BeforeCompassActivity_nvN as a new activity, the
                // same steps as onBackPressed.
                finish();
                startActivity(new Intent(MapCompassActivity_nvN.this, BeforeCompassActivity_nvN.class));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView_nvN.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView_nvN.onResume();
        // Sensor events arrive only between onResume and onPause, at the SENSOR_DELAY_GAME rate;
        // the matching unregister is in onPause.
        SensorManage_nvN.registerListener(MapCompassActivity_nvN.this,
                SensorManage_nvN.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView_nvN.onPause();
        SensorManage_nvN.unregisterListener(MapCompassActivity_nvN.this);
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
        // AASadView stays null if the posted banner setup never ran before destruction.
        if (AASadView != null) {
            AASadView.destroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView_nvN.onLowMemory();
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        mapboxMap_nvN = mapboxMap;
        // Style loading is asynchronous, and the location component needs the loaded Style, so
        // activation waits for onStyleLoaded.
        mapboxMap_nvN.setStyle(getString(R.string.navigation_guidance_day),
                new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        enableLocationComponent(style);
                    }
                });
    }

    private void enableLocationComponent(Style loadedMapStyle) {
        // Called only from the style-loaded callback; without location permission nothing is
        // activated and this class makes no permission request, so tracking stays off for this
        // map.
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            locationComponent_nvN = mapboxMap_nvN.getLocationComponent();
            locationComponent_nvN.activateLocationComponent(this, loadedMapStyle);
            locationComponent_nvN.setLocationComponentEnabled(true);
            // The camera follows the user's position and turns with the GPS bearing.
            locationComponent_nvN.setCameraMode(CameraMode.TRACKING_GPS);
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {

    }

    @Override
    public void onPermissionResult(boolean granted) {

    }

    @Override
    public void onResponse(Call<DirectionsResponse> call, Response<DirectionsResponse> response) {

    }

    @Override
    public void onFailure(Call<DirectionsResponse> call, Throwable t) {

    }

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor values[0] is the azimuth in degrees; rounding gives whole
        // degrees, e.g. 271.6 becomes 272.0 and the label reads "272.0 degrees".
        float degree = Math.round(event.values[0]);
        DegreeTV_nvN.setText(Float.toString(degree) + " degrees");
        // Rotates by the negative heading about the image centre, so the dial turns against the
        // device, the shorter way round. Example: last end -80, reading 90.4 gives 90, so it
        // animates from -80 to -90 over 210 ms; from -359, a reading of 1 animates to -361.
        RotateAnimation ra = new RotateAnimation(
                DegreeStart_nvN,
                DegreeStart_nvN + ((-degree - DegreeStart_nvN) % 360 + 540) % 360 - 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // Keeps the dial at the end angle once the animation finishes; without it the image snaps
        // back to its unrotated layout.
        ra.setFillAfter(true);
        // A short 210 ms duration keeps each animation brief, since readings arrive at game rate
        // and each one starts a new animation.
        ra.setDuration(210);
        compassimage_nvN.startAnimation(ra);
        // The next animation starts from this heading, the end angle give or take whole turns, so
        // consecutive readings rotate smoothly instead of jumping from an old angle.
        DegreeStart_nvN = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same finish-then-start sequence as the back
        // icon.
        finish();
        startActivity(new Intent(MapCompassActivity_nvN.this, BeforeCompassActivity_nvN.class));
    }

    public void LoadInterstitalAd() {
        // Creates the interstitial and sets a listener that reloads after each close, then starts
        // the first load.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestResend();
            }
        });
        requestResend();
    }

    protected void requestResend() {
        // Each call builds a fresh request and loads a new ad into the same InterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    //-------------------------------------------- ADMOB ADAPTIVE BANNER CODE----------->>>>>>>>>>>>>>>>>>>>>>
    private void AASAdmobAdaptive() {
        // A new AdView is created on each call; removeAllViews clears any earlier view from the
        // container first.
        AASadView = new AdView(this);
        AASadView.setAdUnitId(getString(R.string.banner_id));
        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);
        // The size is computed only after the container has a laid-out width, since setup runs
        // from the posted runnable.
        AdSize adSize = getAdSize();
        AASadView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        AASadView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Falls back to the full screen width when the container has not been measured and reports
        // 0 px.
        float adWidthPixels = AASadContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units for the adaptive size, e.g. 1080 px at
        // density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an adaptive banner size for the current orientation at that width; AdMob chooses
        // the height.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
