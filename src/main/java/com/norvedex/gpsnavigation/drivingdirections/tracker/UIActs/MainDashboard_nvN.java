/*
 * Main menu offering three destinations: GPS navigation, weather and daily horoscopes. onCreate
 * loads a shared interstitial, requests a native ad and an adaptive banner, styles two spinners
 * according to connectivity, and loads a header image with a bundled fallback. The GPS and
 * horoscope buttons both go through the interstitial: they show it when it is ready and navigate
 * on close, or navigate at once. The GPS path is also gated on fine location permission, which is
 * asked for through a dialog and then the system prompt, with the answer handled in
 * onRequestPermissionsResult. Weather opens directly, and back opens the quit screen.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes.DailyHoroscopesMain_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainDashboard_nvN extends AppCompatActivity {


    CardView btnGPS_nvN, btnWeather_nvN, btnHoroscopes_nvN;

    ImageView header_nvN;
    /**
     * One interstitial shared by the GPS and horoscope buttons. Each click replaces its listener,
     * so the button tapped last decides where closing the ad leads.
     */
    private InterstitialAd mInterstitialAd;


    private AdView AASadView;
    private FrameLayout AASadContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState_nvN) {
        super.onCreate(savedInstanceState_nvN);


        setContentView(R.layout.main_dashboard_layout);

        // Must run before the click listeners below can fire, since they call isLoaded on this
        // field.
        LoadInterstitalAd();


        new nativeAds().refreshAdBottom_70(MainDashboard_nvN.this, MainDashboard_nvN.this);

        AASadContainerView = findViewById(R.id.ad_view_container);
        // Deferred until after layout so the banner can be sized to the container's measured
        // width.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });


        ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.spin_kit);
        ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.spin_kit_1);

        FadingCircle fadingCircle = new FadingCircle();

        FadingCircle fadingCircle_1 = new FadingCircle();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);


        // With no active network, both spinners are hidden instead of being given the animated
        // drawable.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            progressBar1.setIndeterminateDrawable(fadingCircle);
            progressBar2.setIndeterminateDrawable(fadingCircle_1);

        } else

        {
            progressBar1.setVisibility(View.GONE);
            progressBar2.setVisibility(View.GONE);
        }


        header_nvN = (ImageView) findViewById(R.id.header);
        // If the remote image cannot be loaded, the bundled noimage_header drawable is shown
        // instead.
        Glide.with(this)
                .load("http://media.example/apps/gps_navigation_ff_new/images/mb/menu.gif")
                .error(R.drawable.noimage_header)
                .into(header_nvN);


        btnGPS_nvN = findViewById(R.id.btnGPS);

        btnGPS_nvN.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                // The GPS screen opens only once fine location is granted; otherwise an
                // explanation dialog is shown first.
                if (checkPermission()) {


                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        try {

                            startActivity(new Intent(MainDashboard_nvN.this, HomeSideBarActivity_nvN.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Installed after show() but before the user can close the ad. On close it
                    // reloads the next interstitial and then opens the GPS screen.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            try {
                                requestResend();

                                startActivity(new Intent(MainDashboard_nvN.this, HomeSideBarActivity_nvN.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {
                    new AlertDialog.Builder(MainDashboard_nvN.this)
                            .setTitle(R.string.location_permission_hdr)
                            .setMessage(R.string.location_permission_txt)
                            .setPositiveButton("ACCESS", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Permission may have been granted in the meantime, so it is
                                    // checked again. If it is still missing, the system prompt is
                                    // raised and its answer arrives in onRequestPermissionsResult.
                                    if (checkPermission()) {
                                        startActivity(new Intent(MainDashboard_nvN.this, HomeSideBarActivity_nvN.class));
                                    } else {
                                        requestPermission();
                                    }

                                }
                            })
                            .setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {


                                    // Denying only closes the dialog; the user stays on the
                                    // dashboard and may tap again.
                                    dialogInterface.dismiss();

                                }
                            })
                            .show();
                }
            }
        });

        btnWeather_nvN = findViewById(R.id.btnWeather);
        btnWeather_nvN.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // The weather button skips the interstitial entirely.
                startActivity(new Intent(MainDashboard_nvN.this, WdrMainDashAct.class));
            }
        });


        btnHoroscopes_nvN = findViewById(R.id.btnHoroscopes);
        btnHoroscopes_nvN.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    try {

                        startActivity(new Intent(MainDashboard_nvN.this, DailyHoroscopesMain_nvN.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Same pattern as the GPS button but targeting the horoscope screen; it also
                // overwrites any listener left by a GPS click.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        try {
                            requestResend();

                            startActivity(new Intent(MainDashboard_nvN.this, DailyHoroscopesMain_nvN.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });


    }

    /**
     * Without a call to super, back never finishes this screen; the quit confirmation opens on top
     * of it.
     */
    public void onBackPressed() {

        startActivity(new Intent(this, Quit_Activity_nvN.class));


    }

    public void LoadInterstitalAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // Baseline listener that reloads after a close, until a button click replaces it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestResend();
            }
        });

        requestResend();
    }

    protected void requestResend() {

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }


    private void AASAdmobAdaptive() {

        AASadView = new AdView(this);

        AASadView.setAdUnitId(getString(R.string.banner_id));
        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);
        AdSize adSize = getAdSize();

        AASadView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        AASadView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;


        float adWidthPixels = AASadContainerView.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size. For example, 720 px at density 2.0
        // gives 360 dp, and the int cast drops any fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Identifies this screen's location request in onRequestPermissionsResult; results carrying
     * any other code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // Asks only for fine location, so grantResults below has at most one entry.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,}, PERMISSION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the prompt is dismissed, counts as denial; only
                // the first entry is read.
                boolean locationAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (locationAccepted) {

                    // When granted, the GPS screen opens directly, with no interstitial on this
                    // path.
                    startActivity(new Intent(this, HomeSideBarActivity_nvN.class));
                } else {

                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                    // Runtime permissions exist from API 23. If the permission is still not
                    // granted there, a dialog lets the user trigger the system request again,
                    // which leads back into this method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showMessageOKCancel("You need to allow access permissions",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermission();
                                        }
                                    }
                                });
                    }
                }


                break;
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {

        new AlertDialog.Builder(MainDashboard_nvN.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // May be null if the activity is destroyed before the posted banner setup ran.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
