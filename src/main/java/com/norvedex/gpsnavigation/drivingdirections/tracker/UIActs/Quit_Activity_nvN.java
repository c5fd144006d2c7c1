/*
 * Exit confirmation screen, opened by back presses on the launcher and the dashboard. onCreate
 * requests a large native ad, starts loading an interstitial, posts the adaptive banner setup, and
 * shows or hides two spinners depending on connectivity. Layout-bound handlers let the user leave
 * to the home screen (yes), return to the dashboard (no or back), open the store listing (Rateus)
 * or open the download link resource (img).
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Quit_Activity_nvN extends Activity {

    InterstitialAd mInterstitialAd_nvN;
    private AdView AASadView;
    private FrameLayout AASadContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quit_dialog_blackboard);


        new nativeAds().refreshAdMainBig_300(Quit_Activity_nvN.this, Quit_Activity_nvN.this);

        InterstitialAdmob();
        AASadContainerView = findViewById(R.id.ad_view_container);
        // Banner setup waits for layout so the container width is known.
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


        // Both spinners are hidden when there is no active network.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            progressBar1.setIndeterminateDrawable(fadingCircle);
            progressBar2.setIndeterminateDrawable(fadingCircle_1);

        } else

        {
            progressBar1.setVisibility(View.GONE);
            progressBar2.setVisibility(View.GONE);
        }


    }

    public void onBackPressed() {
        // finish() removes this screen, so returning to the dashboard does not leave the quit
        // screen beneath it.
        finish();
        startActivity(new Intent(this, MainDashboard_nvN.class));
    }


    public void InterstitialAdmob() {
        mInterstitialAd_nvN = new InterstitialAd(this);
        mInterstitialAd_nvN.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // Reloads after every close so another ad is ready.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd_nvN.loadAd(adRequest);
    }

    public void Rateus(View view) {
        // Builds the store listing address from this app's own package name, so it follows
        // whatever package the build uses.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

    }


    public void yes(View view) {
        finish();

        // ACTION_MAIN with CATEGORY_HOME brings up the device home screen, and NEW_TASK lets it
        // start in the home app's own task; this screen has already been finished.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    public void no(View view) {
        // Shares the back-button behaviour: finish and return to the dashboard.
        onBackPressed();
    }

    public void img(View view) {

        // The target address comes from the download_link string resource.
        Uri uri = Uri.parse(getString(R.string.download_link));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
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

        // Container width converted to dp. For example, 1440 px at density 3.5 gives 411.4, stored
        // as 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // Null if the activity is destroyed before the posted banner setup ran.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
