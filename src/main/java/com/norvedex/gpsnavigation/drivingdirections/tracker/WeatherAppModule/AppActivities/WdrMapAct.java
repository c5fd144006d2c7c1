/*
 * Shows a weather map in a WebView by loading a bundled HTML page whose query string carries the
 * stored coordinates, an API key and zoom 7. The bottom navigation changes the visible map layer
 * by running JavaScript in that page. onCreate must set up the views and the preference handler
 * before the coordinates are read and the page is loaded. An adaptive banner is added to its
 * container after layout, and an interstitial ad is requested at start and again after each close.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.Constants;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class WdrMapAct extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private WebView myWdr_webView;
    /**
     * These defaults are replaced in onCreate by the values read from preferences.
     */
    String latitude = Constants.DEFAULT_LAT;
    String longitude = Constants.DEFAULT_LON;
    SPHandler myWdr_sharedPreferenceHandler;
    BottomNavigationView myWdr_bottomNavigationView;
    private AdView adView;
    private FrameLayout frameLayout;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_map_act_layout);

        // Must run first, because myWdr_sharedPreferenceHandler and myWdr_webView are used below
        // and would be null otherwise.
        myWdr_initViews();
        initInterstitial();
        frameLayout = findViewById(R.id.ad_view_container);
        // Posting defers the banner setup until the container has been laid out, so getAdSize can
        // read its real width instead of 0.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });

        ProgressBar progressBar = findViewById(R.id.spin_kit);
        FadingCircle fadingCircle = new FadingCircle();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // The network check only decides whether the spinner gets the fading-circle drawable or is
        // hidden; the page is loaded either way.
        if (activeNetwork != null) { // connected to the internet
            progressBar.setIndeterminateDrawable(fadingCircle);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        latitude = myWdr_sharedPreferenceHandler.getLatitude();
        longitude = myWdr_sharedPreferenceHandler.getLongitude();

        myWdr_webView.getSettings().setJavaScriptEnabled(true);
        // The values are joined as raw strings, so lat "51.5" and lon "-0.1" give
        // "map.html?lat=51.5&lon=-0.1&appid=...&zoom=7".
        myWdr_webView.loadUrl("file:///android_asset/map.html?lat=" + latitude + "&lon=" +
                longitude + "&appid=" + getString(R.string.apiKey) + "&zoom=7");

        // The listener is registered last, after the page load has been started.
        myWdr_bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    private void myWdr_initViews() {
        myWdr_webView = (WebView) findViewById(R.id.web_view);
        myWdr_bottomNavigationView = findViewById(R.id.bottomNav);
        myWdr_sharedPreferenceHandler = new SPHandler(this);
    }

    private void AASAdmobAdaptive() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Clearing the container first leaves exactly one banner in it, even if this runs again.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The container width is in pixels and is converted to dp below. For example, 1080 px at
        // density 2.75 gives 392 dp, because 392.7 is truncated.
        float adWidthPixels = frameLayout.getWidth();

        // Falls back to the full screen width when the container has not been measured yet.
        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    public void initInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // Reloading on close means another interstitial is requested as soon as the current one is
        // dismissed.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        };
        mInterstitialAd.setAdListener(adListener);
        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case removes the other three overlays and adds the chosen one, so one weather layer
        // shows at a time. These scripts rely on the loaded page defining map and the four layer
        // variables. Returning true marks the tapped item as selected.
        switch (item.getItemId()) {
            case R.id.map_clouds: {
                myWdr_webView.loadUrl("javascript:" +
                        "map.removeLayer(rainLayer);" +
                        "map.removeLayer(windLayer);" +
                        "map.removeLayer(tempLayer);" +
                        "map.addLayer(cloudsLayer);");
                return true;
            }
            case R.id.map_rain: {
                myWdr_webView.loadUrl("javascript:" +
                        "map.removeLayer(cloudsLayer);" +
                        "map.removeLayer(windLayer);" +
                        "map.removeLayer(tempLayer);" +
                        "map.addLayer(rainLayer);");
                return true;
            }
            case R.id.map_temperature: {
                myWdr_webView.loadUrl("javascript:" +
                        "map.removeLayer(cloudsLayer);" +
                        "map.removeLayer(windLayer);" +
                        "map.removeLayer(rainLayer);" +
                        "map.addLayer(tempLayer);");
                return true;
            }
            case R.id.map_wind: {
                myWdr_webView.loadUrl("javascript:" +
                        "map.removeLayer(cloudsLayer);" +
                        "map.removeLayer(rainLayer);" +
                        "map.removeLayer(tempLayer);" +
                        "map.addLayer(windLayer);");
                return true;
            }
            default:
                // Unknown items return false, so the selection stays unchanged.
                Log.i("****", "WeatherMap Layer not configured");
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        // adView is created only inside the posted runnable, so it can still be null if the
        // activity is destroyed before layout runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
