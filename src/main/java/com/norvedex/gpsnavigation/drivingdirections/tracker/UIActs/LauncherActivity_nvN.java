/*
 * Launcher screen that sets up ads and leads into the main dashboard. onCreate starts the ad SDK
 * and begins loading a full-screen interstitial. It also posts the adaptive banner setup so that
 * it runs after the container has been laid out, and gives a loading spinner an animated drawable
 * only when a network is active. Tapping the continue view (GoNext) shows the interstitial if one
 * is ready, and opens MainDashboard_nvN either at once or when the ad is closed. Back opens the
 * quit screen instead of leaving, and onDestroy releases the banner.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.PrivacyPolicy.Activity_Privacy_Policy_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class LauncherActivity_nvN extends AppCompatActivity {


    /**
     * Created in LoadInterstitalAd during onCreate, so GoNext assumes it is non-null.
     */
    InterstitialAd mInterstitialAd_nvN;

    private AdView AASadView;
    private FrameLayout AASadContainerView;

    protected void onCreate(Bundle savedInstanceState_nvN) {
        super.onCreate(savedInstanceState_nvN);


        setContentView(R.layout.new_launcher);
        // The SDK is initialised before either ad is requested below.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        LoadInterstitalAd();

        AASadContainerView = findViewById(R.id.ad_view_container);
        // Posting defers banner creation until after the first layout pass, so getAdSize can
        // usually read the container's real width.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });

        ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.spin_kit);
        FadingCircle fadingCircle = new FadingCircle();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // A null active network means no connection, so the spinner is hidden rather than
        // animated.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            progressBar1.setIndeterminateDrawable(fadingCircle);
        } else {
            progressBar1.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler bound from the layout. When no interstitial is ready the dashboard opens
     * directly; otherwise the ad is shown and navigation waits for it to close.
     */
    public void GoNext(View view) {


        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {

                startActivity(new Intent(LauncherActivity_nvN.this, MainDashboard_nvN.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Replaces the listener set in LoadInterstitalAd, so closing the ad now both reloads the
        // next interstitial and opens the dashboard. The user closes the ad only after this method
        // has returned, so this listener is in place even when the ad was shown just above.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                try {
                    requestResend();
                    startActivity(new Intent(LauncherActivity_nvN.this, MainDashboard_nvN.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void privacypolicy(View view) {
        Intent intent = new Intent(this, Activity_Privacy_Policy_nvN.class);
        startActivity(intent);
    }

    /**
     * Does not call super, so back never finishes this screen; it opens the quit confirmation
     * instead.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Quit_Activity_nvN.class));
    }


    public void LoadInterstitalAd() {

        mInterstitialAd_nvN = new InterstitialAd(this);
        mInterstitialAd_nvN.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // Default listener that only reloads after a close, so an ad is ready for the next tap.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestResend();
            }
        });

        requestResend();
    }

    protected void requestResend() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd_nvN.loadAd(adRequest);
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


        // Width in physical pixels; 0 if the container has not been measured yet.
        float adWidthPixels = AASadContainerView.getWidth();

        // Container not laid out yet: fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Adaptive banners take the width in dp. For example, 1080 px at density 2.75 gives 392.7,
        // which the int cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner is created in a posted runnable, which may not have run yet if the activity
        // is destroyed early.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
