/*
 * Entry screen for the two compass screens: it loads an interstitial and an adaptive banner ad,
 * shows a header image and loading spinners, and sends taps to CompassActivity_nvN or
 * MapCompassActivity_nvN. Both buttons first check for a magnetic field sensor, then either show a
 * loaded interstitial and defer navigation to its close callback, or navigate at once. Back
 * navigation follows the same pattern toward HomeSideBarActivity_nvN. One interstitial is shared
 * by all these paths, so each tap replaces its listener and the last one set decides where closing
 * the ad leads; each close requests a fresh ad.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Compass;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.HomeSideBarActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BeforeCompassActivity_nvN extends AppCompatActivity {

    CardView btnMapCompass_nvN,btnSimpleCompass_nvN;
    ImageView compass_header;

    /**
     * Created in LoadInterstitalAd during onCreate; every click and back path calls it without a
     * null check.
     */
    private InterstitialAd mInterstitialAd_nvN;
    private SensorManager mSensorManager;

    /**
     * Holds the banner; the banner itself is built only after this container has been laid out.
     */
    private FrameLayout AASadContainerView;
    private AdView AASadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.before_compass_activity);

        // Loading starts right away so an ad may be ready by the time a button is tapped.
        LoadInterstitalAd();

        nativeAds nativeAdsClass = new nativeAds();
        nativeAdsClass.refreshAdMedium_260(BeforeCompassActivity_nvN.this, BeforeCompassActivity_nvN.this);

        //Adaptive Width Code new - start ==>
        AASadContainerView = findViewById(R.id.ad_view_container);

        // Posting defers banner creation until after the first layout pass, so getAdSize can read
        // the container's real width instead of 0.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });
        //Adaptive Width Code new - end ==>

        final ProgressBar spin_kit = findViewById(R.id.spin_kit);
        final ProgressBar spin_kit_1 = findViewById(R.id.spin_kit_1);

        FadingCircle fadingCircle = new FadingCircle();
        FadingCircle fadingCircle_1 = new FadingCircle();


        ConnectivityManager cm_nvN = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork_nvN = cm_nvN.getActiveNetworkInfo();
        // A null active network means no connection, so both spinners are hidden; otherwise each
        // bar gets its own FadingCircle instance as its indeterminate drawable.
        if (activeNetwork_nvN == null){
            spin_kit.setVisibility(View.GONE);
            spin_kit_1.setVisibility(View.GONE);
        }else {
            spin_kit.setIndeterminateDrawable(fadingCircle);
            spin_kit_1.setIndeterminateDrawable(fadingCircle_1);

        }

        compass_header = findViewById(R.id.compass_header);

        // If the header image fails to load, Glide shows the noimage_header drawable instead.
        Glide.with(BeforeCompassActivity_nvN.this).load("http://www.studio.example/apps/gps_navigation_ff_new/images/mb/compass_header.gif")
                .error(R.drawable.noimage_header)
                .into(compass_header);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        btnSimpleCompass_nvN = findViewById(R.id.btnSimpleCompass);
        btnSimpleCompass_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getDefaultSensor returns null when the device has no magnetometer; then only a
                // toast is shown and no screen opens.
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

                    // With a loaded ad, navigation waits for the close callback set below; without
                    // one, the compass screen opens immediately and no ad is shown.
                    if (mInterstitialAd_nvN.isLoaded()){
                        mInterstitialAd_nvN.show();
                    }else {
                        try {
                            startActivity(new Intent(HomeSideBarActivity_nvN.activity,CompassActivity_nvN.class));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Setting the listener after show() still works because onAdClosed fires
                    // later, when the ad is dismissed. It replaces the reload-only listener from
                    // LoadInterstitalAd, so it calls requestResend itself before navigating.
                    mInterstitialAd_nvN.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                requestResend();
                                startActivity(new Intent(HomeSideBarActivity_nvN.activity,CompassActivity_nvN.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });



                } else {
                    Toast.makeText(BeforeCompassActivity_nvN.this, "Your device does not have Compass sensor", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnMapCompass_nvN = findViewById(R.id.btnMapCompass);
        btnMapCompass_nvN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the simple compass button but targeting MapCompassActivity_nvN;
                // tapping one button and then the other leaves only the second listener in place.
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

                    if (mInterstitialAd_nvN.isLoaded()) {
                        mInterstitialAd_nvN.show();
                    } else {
                        try {

                            startActivity(new Intent(HomeSideBarActivity_nvN.activity, MapCompassActivity_nvN.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mInterstitialAd_nvN.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                requestResend();

                                startActivity(new Intent(HomeSideBarActivity_nvN.activity, MapCompassActivity_nvN.class));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                } else {
                    Toast.makeText(BeforeCompassActivity_nvN.this, "Your device doesn't have Compass sensor", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Interstitial Ad Code Start
    public void back(View view) {

        // Leaves for HomeSideBarActivity_nvN, going through the interstitial first when one is
        // loaded.
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                // finish() only schedules this activity to close, so the startActivity call after
                // it still runs.
                finish();
                startActivity(new Intent(this, HomeSideBarActivity_nvN.class));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    finish();
                    startActivity(new Intent(BeforeCompassActivity_nvN.this, HomeSideBarActivity_nvN.class));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    // Hardware Back Key Press For Ad Show
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with the same ad-then-home flow as back(View).
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                finish();
                startActivity(new Intent(this, HomeSideBarActivity_nvN.class));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    finish();
                    startActivity(new Intent(BeforeCompassActivity_nvN.this, HomeSideBarActivity_nvN.class));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the interstitial with a default listener that only reloads after a close; the click
     * and back handlers later swap in listeners that also navigate.
     */
    public void LoadInterstitalAd(){
        mInterstitialAd_nvN = new InterstitialAd(this);
        mInterstitialAd_nvN.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd_nvN.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestResend();
            }
        });
        requestResend();
    }
    /**
     * Builds a plain request and loads the next interstitial; it runs at start and after each
     * close, because a shown interstitial must be loaded again before it can show again.
     */
    protected void requestResend() {
        AdRequest adIRequest = new AdRequest.Builder().build();
        mInterstitialAd_nvN.loadAd(adIRequest);

    }

    //Adaptive Width Code new - start ==>
    private void AASAdmobAdaptive() {
        AASadView = new AdView(this);
        AASadView.setAdUnitId(
                getString(R.string.banner_id));
        // Clearing the container first ensures it holds only this one banner.
        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);
        AdSize AASadSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        AASadView.setAdSize(AASadSize);

        // Create an ad request to load an adaptive banner ad.
        AdRequest AASadRequest = new AdRequest.Builder().build();
        AASadView.loadAd(AASadRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display AASdisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics AASoutMetrics = new DisplayMetrics();
        AASdisplay.getMetrics(AASoutMetrics);

        float AASdensity = AASoutMetrics.density;

        // getWidth is in pixels, but the adaptive size call expects density-independent pixels, so
        // the width is divided by density below.
        float AASadWidthPixels = AASadContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (AASadWidthPixels == 0) {
            AASadWidthPixels = AASoutMetrics.widthPixels;
        }

        // Example: 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392 dp.
        int AASadWidth = (int) (AASadWidthPixels / AASdensity);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, AASadWidth);
    }
    //Adaptive Width Code new - end ==>

    @Override
    protected void onDestroy() {
        // The banner is created in the posted runnable, so it can still be null if the activity
        // ends before that runs; destroy releases the ad view before the activity is torn down.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
