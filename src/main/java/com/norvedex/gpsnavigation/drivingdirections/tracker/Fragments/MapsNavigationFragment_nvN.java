/*
 * Builds the maps-and-navigation home screen: six cards that open other activities, a header
 * image, an adaptive banner, a native ad and an interstitial ad. onCreateView first binds views,
 * then starts ad loading, then wires the click listeners. The Compass and Speedometer cards open
 * their activities directly. The Route Finder, Destination, Nearby and Saved Places cards go
 * through the shared interstitial: if it is loaded it is shown, and the target activity starts
 * only when it closes; otherwise the target starts at once. requestResend reloads the interstitial
 * after each close, so the next gated click can show it again.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Compass.BeforeCompassActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs.ShowFavouriteActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.NearBy.NearbyPlacesActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.RouteFinder.GpsNavigationRouteFinderActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.SpeedOmeter.SpeedoMeter_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.HomeSideBarActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MapsNavigationFragment_nvN extends Fragment {


    /**
     * These are assigned in initializeViews, which must run before any listener or ad code below
     * touches them.
     */
    CardView btnDestination, btnCompass, btnRouteFinder, btnNearby, btnSpeedoMeter, btnSavePlaces;
    TextView tv_compass_details, tv_navigation_details, tv_route_finder_details, tv_speedometer_details, tv_savedPlaces_details, tv_nearby_details;
    ImageView header;
    private NativeAd nativeAd;
    NativeAdLayout nativeAdContainer;
    /**
     * This is created in AASAdmobAdaptive and released in onDestroyView.
     */
    private AdView AASadView;
    private FrameLayout AASadContainerView;
    /**
     * Shared by all four gated cards. LoadInterstitalAd creates it before any click listener
     * exists, so the click handlers never see it null.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_maps_navigation, container, false);
        initializeViews(rootView);
        new nativeAds().refreshAdBottom_70(getActivity(),getActivity());
        // The first load starts here, so the ad has a chance to be ready by the first gated click.
        LoadInterstitalAd();
        // Posting to the container delays the banner until after layout, so getAdSize can read a
        // real container width instead of falling back to the screen width.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();

            }
        });
        ProgressBar progressBar = (ProgressBar)rootView.findViewById(R.id.spin_kit);
        ProgressBar progressBar1 = (ProgressBar)rootView.findViewById(R.id.spin_kit_1);
        Sprite fadingCircle = new FadingCircle();
        Sprite fadingCircle_1 = new FadingCircle();
        ConnectivityManager cm = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. In that case both
        // spinners are hidden instead of getting the fading-circle drawable.
        if(activeNetwork != null){
            progressBar.setIndeterminateDrawable(fadingCircle);
            progressBar1.setIndeterminateDrawable(fadingCircle_1);
        }else{
            progressBar.setVisibility(View.GONE);
            progressBar1.setVisibility(View.GONE);
        }
        // Glide is tied to the static HomeSideBarActivity_nvN.activity, not to this fragment. If
        // the load fails, the noimage_header drawable is shown.
        com.bumptech.glide.Glide.with(HomeSideBarActivity_nvN.activity).load("http://cdn.example/apps/gps_navigation_ff_new/images/mb/maps_navigation_header.gif").error(R.drawable.noimage_header).into(header);
        // Compass and Speedometer skip the interstitial and open immediately.
        btnCompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, BeforeCompassActivity_nvN.class);
                startActivity(myIntent);
            }
        });
        btnSpeedoMeter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, SpeedoMeter_nvN.class);
                startActivity(myIntent);
            }
        });
        btnRouteFinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click replaces the ad listener, including the one set in LoadInterstitalAd.
                // So the most recent gated click decides which activity opens when the ad closes.
                // For that reason, this listener calls requestResend itself to keep the
                // reload-after-close behaviour.
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    try {
                        // Route Finder and Destination open the same activity and differ only in
                        // this "flag" extra, "navigation" here and "destination" there.
                        Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "navigation");
                        startActivity(myIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            // The next interstitial is requested before leaving, so it can load
                            // while the user is on the next screen.
                            requestResend();
                            Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "navigation");
                            startActivity(myIntent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        btnDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    try {
                        // Same gate as Route Finder, but it sends "destination" as the flag value.
                        Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "destination");
                        startActivity(myIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            requestResend();
                            Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "destination");
                            startActivity(myIntent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        // Same interstitial gate, but the target is NearbyPlacesActivity_nvN and no extras are
        // sent.
        btnNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    try {
                        Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, NearbyPlacesActivity_nvN.class);
                        startActivity(myIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            requestResend();
                            Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, NearbyPlacesActivity_nvN.class);
                            startActivity(myIntent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        // Same interstitial gate, but the target is ShowFavouriteActivity_nvN.
        btnSavePlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    try {
                        Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, ShowFavouriteActivity_nvN.class);
                        startActivity(myIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        try {
                            requestResend();
                            Intent myIntent = new Intent(HomeSideBarActivity_nvN.activity, ShowFavouriteActivity_nvN.class);
                            startActivity(myIntent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        // One italic font from assets is shared by all six detail labels. Typeface.createFromAsset
        // throws a RuntimeException if the font file is missing.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/myriadpro_italic.otf");
        tv_navigation_details.setTypeface(typeface);
        tv_route_finder_details.setTypeface(typeface);
        tv_nearby_details.setTypeface(typeface);
        tv_savedPlaces_details.setTypeface(typeface);
        tv_speedometer_details.setTypeface(typeface);
        tv_compass_details.setTypeface(typeface);
        return rootView;

    }

    /**
     * Every id must exist in fragment_maps_navigation. A missing one leaves its field null and
     * fails later, when a listener or typeface is set on it.
     */
    private void initializeViews(View rootView) {
        btnCompass = (CardView) rootView.findViewById(R.id.btnCompass);
        btnSpeedoMeter = (CardView) rootView.findViewById(R.id.btnSpeedoMeter);
        btnDestination = (CardView) rootView.findViewById(R.id.btnDestination);
        btnNearby = (CardView) rootView.findViewById(R.id.btnNearBy);
        btnSavePlaces = (CardView) rootView.findViewById(R.id.btnSavePlaces);
        btnRouteFinder = (CardView) rootView.findViewById(R.id.btnRouteFinder);
        header = (ImageView) rootView.findViewById(R.id.header);
        tv_navigation_details = (TextView) rootView.findViewById(R.id.tv_navigation_details);
        tv_route_finder_details = (TextView) rootView.findViewById(R.id.tv_route_finder_details);
        tv_nearby_details = (TextView) rootView.findViewById(R.id.tv_nearby_details);
        AASadContainerView = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        tv_savedPlaces_details = (TextView) rootView.findViewById(R.id.tv_savedPlaces_details);
        tv_speedometer_details = (TextView) rootView.findViewById(R.id.tv_speedometer_details);
        tv_compass_details = (TextView) rootView.findViewById(R.id.tv_compass_details);
    }
    /**
     * The listener set here only reloads after a close. It stays in effect only until a gated card
     * is clicked and replaces it.
     */
    public void LoadInterstitalAd(){
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestResend();
            }
        });
        requestResend();
    }
    /**
     * Each call builds a fresh request and starts a new load on the shared interstitial.
     */
    protected void requestResend()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void AASAdmobAdaptive() {
        AASadView = new AdView(getActivity());
        AASadView.setAdUnitId(getString(R.string.banner_id));
        // The container is cleared first, so a repeated call replaces the banner instead of
        // stacking a second one.
        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);
        AdSize adSize = getAdSize();
        // AdView needs its size set before loadAd is called.
        AASadView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        AASadView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for an adaptive banner. For example, with a
     * width of 0 before layout, a 1080-pixel-wide screen and density 2.75, it uses 1080 / 2.75 =
     * 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = AASadContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(getActivity(), adWidth);
    }

    @Override
    public void onDestroyView() {
        // The banner exists only if the posted AASAdmobAdaptive call has run, hence the null check
        // before destroy.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroyView();
    }
}
