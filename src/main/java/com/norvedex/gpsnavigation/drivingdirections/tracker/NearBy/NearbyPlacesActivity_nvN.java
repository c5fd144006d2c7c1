/*
 * Shows a scrolling grid of place categories. Tapping one starts MapBoxActivity_nvN with extras
 * that ask it to search for nearby places of that category. onCreate sets the screen up in a fixed
 * order: it binds the views, starts the ad helpers, requests a Facebook native ad and an AdMob
 * interstitial, and posts the adaptive banner until after layout. It then configures the spinners
 * and the header image, the toolbar and the first scroll. Some category handlers open the map at
 * once; the others first show the shared interstitial if it is ready and open the map from its
 * close callback. That interstitial field and its listener are shared state that every gated click
 * rewrites, and requestResend reloads the ad after each close.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.NearBy;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norvedex.gpsnavigation.drivingdirections.tracker.MapBoxModule.MapBoxActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NearbyPlacesActivity_nvN extends AppCompatActivity {
    /**
     * Container for the adaptive AdMob banner. onCreate assigns it before posting the runnable,
     * and getAdSize reads its laid-out width, so it must be assigned and in the layout before
     * AASAdmobAdaptive runs.
     */
    private FrameLayout AASadContainerView;

    /**
     * Kept as a field so that the anonymous listener in FacebookNativeLarge can render this same
     * ad object once its media has downloaded.
     */
    private NativeAd nativeAd_nvN;
    /**
     * Bound in initializeViews_nvN. onCreate then passes it to setSupportActionBar, so binding has
     * to come first or the action bar would be set from null.
     */
    Toolbar toolbar;
    ScrollView scrollView_nvN;
    /**
     * Target of the Glide header load. It is bound in initializeViews_nvN before Glide writes into
     * it.
     */
    ImageView header;

    /**
     * The single interstitial that every gated handler reuses, created in LoadInterstitalAd. Each
     * gated click replaces its listener, so the handler that ran last decides which category opens
     * when the ad is closed.
     */
    private InterstitialAd mInterstitialAd_nvN;
    /**
     * Stays null until the posted runnable has run AASAdmobAdaptive, which is why onDestroy checks
     * it before calling destroy.
     */
    private AdView AASadView;

    /**
     * Builds the whole screen. The setup order matters: views are bound before anything reads
     * them, the ad SDK is initialized before its native ad is requested, and the banner waits for
     * layout so it can measure its container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initializeViews_nvN and every findViewById below; before the layout is
        // inflated those lookups return null.
        setContentView(R.layout.activity_nearby_places);
        initializeViews_nvN();

        // Hands two more ad slots to the nativeAds helper, passing this activity in both argument
        // positions of each call.
        nativeAds ads = new nativeAds();
        ads.refreshAdBottom_70(NearbyPlacesActivity_nvN.this, NearbyPlacesActivity_nvN.this);
        ads.refreshAdMainBig_300(NearbyPlacesActivity_nvN.this, NearbyPlacesActivity_nvN.this);

///////////////////////////////****************Facebook Native Ad**********************//////////////////////////////////
        AudienceNetworkAds.initialize(NearbyPlacesActivity_nvN.this);
        // The Audience Network SDK is initialized on the line above, so it is ready before this
        // method creates and loads the native ad.
        FacebookNativeLarge();
///////////////////////////////****************Facebook Native Ad**********************//////////////////////////////////

        LoadInterstitalAd();


        // Looked up before the post below, because both the runnable and getAdSize read this
        // field.
        AASadContainerView = findViewById(R.id.ad_view_container);
        // Posting defers the banner setup until after the container's first layout pass, so
        // getAdSize normally sees a real width instead of 0. getAdSize still handles the 0 case by
        // falling back to the screen width.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });



///////////////////////////////**********************************////////////////////////////////////////////
        //GLIDE
        ProgressBar progressBar = findViewById(R.id.spin_kit);
        // The four spinners are looked up by id here and get styled or hidden together below,
        // depending on connectivity.
        ProgressBar progressBar1 = (ProgressBar) findViewById(R.id.spin_kit_1);
        ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.spin_kit_2);
        ProgressBar progressBar3 = (ProgressBar) findViewById(R.id.spin_kit_4);

        // Each bar gets its own FadingCircle because an Android Drawable reports redraws to a
        // single callback view, so one instance cannot drive several bars.
        FadingCircle fadingCircle = new FadingCircle();
        FadingCircle fadingCircle1 = new FadingCircle();
        FadingCircle fadingCircle2 = new FadingCircle();
        FadingCircle fadingCircle3 = new FadingCircle();

        // getActiveNetworkInfo returns null when no network is active. In that case all four
        // spinners are set to GONE instead of being given an animation.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            progressBar.setIndeterminateDrawable(fadingCircle);
            progressBar1.setIndeterminateDrawable(fadingCircle1);
            progressBar2.setIndeterminateDrawable(fadingCircle2);
            progressBar3.setIndeterminateDrawable(fadingCircle3);
        } else {
            progressBar.setVisibility(View.GONE);
            progressBar1.setVisibility(View.GONE);
            progressBar2.setVisibility(View.GONE);
            progressBar3.setVisibility(View.GONE);
        }

        // Loads the animated header from a remote address into the header view. If the load fails,
        // for example while offline, Glide shows the bundled noimage_header drawable instead.
        Glide.with(this)
                .load("http://www.studio-assets.example/apps/gps_navigation_ff_new/images/mb/maps_nearbyplaces_header.gif")
                .error(R.drawable.noimage_header)
                .into(header);
///////////////////////////////**********************************////////////////////////////////////////////

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed as the
        // action bar on the line before.
        getSupportActionBar().setTitle("Nearby Places");
        // The up arrow delivers android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //----------------------Scroll Top---------------------
        scrollView_nvN = (ScrollView) findViewById(R.id.scrollView);
        // Starts a smooth scroll to a point 20 pixels below the top of the category list.
        scrollView_nvN.smoothScrollTo(0, 20);

    }

    /**
     * Binds the two views that onCreate uses directly. It is called right after setContentView and
     * before setSupportActionBar and the Glide load, which both need them.
     */
    private void initializeViews_nvN() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        header = (ImageView) findViewById(R.id.header);
    }

    /**
     * For the home item it runs the normal back-press behaviour. It still falls through to return
     * the superclass result instead of returning true, as it does for every other item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Plain handler: opens the map at once with no interstitial and no try/catch, so an exception
     * from startActivity propagates to the caller. It is public and takes one View, the form an
     * XML onClick attribute needs to find a method by name; renaming it breaks any such binding.
     * Every launch sends fromNavigation false, nearByPlaces true and origin 0 and 0; those
     * literals are ints, so they are stored as int extras.
     */
    public void onConvenienceClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "nearby atm");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
    }

    /**
     * Plain handler with the same extras as onConvenienceClick. Only the placeType string differs,
     * here "Laundry".
     */
    public void onClothStoreClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Laundry");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
    }

    /**
     * Plain handler: opens the map straight away for "Shoes Store", with no ad step and no
     * exception guard.
     */
    public void onShoesClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Shoes Store");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler. If the shared interstitial has an ad ready it is shown, and the map opens
     * later from the close callback; otherwise the map opens now. Worked case: with no ad loaded,
     * a tap opens the Books Store map immediately, and the listener is still replaced below.
     * Either way the reload-only listener installed by LoadInterstitalAd is gone after the first
     * gated tap.
     */
    public void onBookClick(View view) {
        // isLoaded is false while a request is still pending or after it failed, so a slow or
        // failed ad load sends the user straight to the map.
        if (mInterstitialAd_nvN.isLoaded()) {
            // show returns without waiting for the user. The ad is dismissed later, by which time
            // the listener set below is in place and receives onAdClosed.
            mInterstitialAd_nvN.show();
        } else {
            // The direct path is wrapped so that a failure to start the activity is printed
            // instead of crashing the screen.
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Books Store");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replaced on every tap so that the close callback opens this handler's category. From
        // here on, the only reload after a close is the requestResend call inside this callback.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    // Requests the next interstitial before leaving the screen. Without it,
                    // isLoaded would stay false after this ad, and later gated taps would skip the
                    // ad and open the map directly.
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Books Store");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gated handler for "Church", using the same pattern as onBookClick: show the ready
     * interstitial and navigate when it closes, or navigate immediately when no ad is loaded.
     */
    public void onChurchClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Church");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Installed after the show call returns but before the user can close the ad, so its
        // onAdClosed opens the Church search and reloads the ad.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Church");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Gated handler for "Mosque". A tap with no ad ready goes straight to the map, and any later
     * close of a shown ad lands on the Mosque search.
     */
    public void onMosqueClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {

                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Mosque");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (
                    Exception e) {
                e.printStackTrace();
            }

        }

        // Each close reloads the interstitial first and then starts the map. If requestResend
        // threw, the catch below would print the error and the map would not open.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Mosque");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler: opens the map for "Synagogue" with no interstitial step.
     */
    public void onSynagogueClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Synagogue");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler for "Temple". Any exception from startActivity is not caught here, unlike in
     * the gated handlers.
     */
    public void onTempleClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Temple");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler for "Petrol Station", following the onBookClick pattern of showing a ready ad
     * and navigating on close, or navigating at once.
     */
    public void onPetroleClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Petrol Station");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replaces whichever listener the previous gated tap installed, so closing the ad now
        // opens the Petrol Station search.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Petrol Station");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Gated handler that sends "restaurants" as the category, either after the interstitial closes
     * or immediately if none is loaded.
     */
    public void onEatClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "restaurants");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Closing the ad reloads the next interstitial and then opens the restaurants search.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "restaurants");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler that opens the map for "bars" with no ad.
     */
    public void onPubsClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "bars");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler that opens the map for "Cafe" with no ad.
     */
    public void onCafeClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Cafe");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler for "Hotel". The same shared interstitial is used, so an ad shown here cannot
     * be shown again until requestResend has loaded another.
     */
    public void onHotelsClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Hotel");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The close callback launches the Hotel search; without replacing the listener here,
        // closing the ad would run the last listener set, which may belong to another category.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Hotel");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler that sends "Train Station". This is a different string from the "Railway
     * Station" sent by onTrainClick.
     */
    public void onSubwayClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Train Station");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler for "Bus Stop", using the same show-or-navigate logic as the other gated
     * handlers.
     */
    public void onBusStopClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Bus Stop");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Set on every tap, whether or not an ad was shown. A later gated tap overwrites it again
        // before its own ad can close.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Bus Stop");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler that opens the map for "Taxi Stop" with no ad.
     */
    public void onTaxiClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Taxi Stop");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler that opens the map for "Railway Station" with no ad.
     */
    public void onTrainClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Railway Station");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler for "Airport": the interstitial is shown if it is ready, otherwise the map
     * opens at once inside a try/catch.
     */
    public void onAirportClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Airport");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Reloads the interstitial and opens the Airport search once the user dismisses the shown
        // ad.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Airport");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Plain handler that opens the map for "Park" with no ad.
     */
    public void onParkClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Park");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler that opens the map for "Museum" with no ad.
     */
    public void onMuseumClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Museum");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
    }

    /**
     * Gated handler for "cinema", sent in lower case as written; the string is passed through to
     * the map unchanged.
     */
    public void onCinemaClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "cinema");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The close callback for the cinema category reloads the ad before starting the map,
        // keeping the next gated tap able to show one.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "cinema");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler that opens the map for "ART" with no ad.
     */
    public void onARTClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "ART");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler that sends "bank" in lower case, with no ad step.
     */
    public void onBankClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "bank");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler that sends "nearby atm". onConvenienceClick sends the same string but without
     * an interstitial.
     */
    public void onATMClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "nearby atm");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Closing the ad opens the "nearby atm" search after queuing the next interstitial load.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "nearby atm");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler that opens the map for "Doctors" with no ad.
     */
    public void onDoctorClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Doctors");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler that opens the map for "Dentists" with no ad.
     */
    public void onDentistClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Dentists");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler for "Hospital". When an ad is ready, the user sees it before the map opens.
     */
    public void onHospitalClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Hospital");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The listener swap makes this tap's category the one opened on close, and the reload
        // keeps the interstitial available for the next gated tap.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Hospital");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Plain handler that opens the map for "Pharmacy" with no ad.
     */
    public void onPharmacyClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Pharmacy");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Plain handler that opens the map for "Gym" with no ad.
     */
    public void onGymClick(View view) {
        Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
        mapBoxIntent.putExtra("fromNavigation", false);
        mapBoxIntent.putExtra("nearByPlaces", true);
        mapBoxIntent.putExtra("originLat", 0);
        mapBoxIntent.putExtra("originLng", 0);
        mapBoxIntent.putExtra("placeType", "Gym");
        NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

    }

    /**
     * Gated handler for "Spa", following the same show-then-navigate-on-close flow as onBookClick.
     */
    public void onSpaClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Spa");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The close callback for Spa reloads first and then navigates, with both steps inside one
        // try/catch.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Spa");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Gated handler that sends "Shopping Mall", either right away or after the interstitial is
     * dismissed.
     */
    public void onShopingMallClick(View view) {
        if (mInterstitialAd_nvN.isLoaded()) {
            mInterstitialAd_nvN.show();
        } else {
            try {
                Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                mapBoxIntent.putExtra("fromNavigation", false);
                mapBoxIntent.putExtra("nearByPlaces", true);
                mapBoxIntent.putExtra("originLat", 0);
                mapBoxIntent.putExtra("originLng", 0);
                mapBoxIntent.putExtra("placeType", "Shopping Mall");
                NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The last gated handler in the class. Its listener, like the others, stays in place until
        // another gated tap replaces it.
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestResend();
                    Intent mapBoxIntent = new Intent(NearbyPlacesActivity_nvN.this, MapBoxActivity_nvN.class);
                    mapBoxIntent.putExtra("fromNavigation", false);
                    mapBoxIntent.putExtra("nearByPlaces", true);
                    mapBoxIntent.putExtra("originLat", 0);
                    mapBoxIntent.putExtra("originLng", 0);
                    mapBoxIntent.putExtra("placeType", "Shopping Mall");
                    NearbyPlacesActivity_nvN.this.startActivity(mapBoxIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Closes this screen by calling finish directly rather than going through onBackPressed as the
     * toolbar arrow does. Its View parameter gives it the same click-binding signature as the
     * category handlers.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Creates the shared interstitial, attaches a listener that only reloads after a close, and
     * requests the first ad. It must run before any gated handler, because those call methods on
     * mInterstitialAd_nvN without a null check; onCreate calls it during setup.
     */
    public void LoadInterstitalAd() {
        mInterstitialAd_nvN = new InterstitialAd(this);
        // The ad unit id comes from a string resource, so changing placement needs no code change
        // here.
        mInterstitialAd_nvN.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd_nvN.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestResend();
            }
        });
        // The first load. Until it completes successfully, isLoaded stays false and gated taps go
        // straight to the map.
        requestResend();
    }

    /**
     * Builds a fresh default AdRequest on every call and loads it into the one shared
     * interstitial, so LoadInterstitalAd must already have created it. It is called at setup and
     * from every close callback, because a shown interstitial must be loaded again before it can
     * show again.
     */
    protected void requestResend() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd_nvN.loadAd(adRequest);
    }


    /**
     * Creates a new banner, puts it into the container as the only child and starts its load. It
     * runs from the posted runnable, so the container has usually been measured by the time
     * getAdSize reads it.
     */
    private void AASAdmobAdaptive() {
        // Initialize a new ad view.
        AASadView = new AdView(this);
        // The banner's unit id is set before loadAd, which needs both a unit id and a size.
        AASadView.setAdUnitId(getString(R.string.banner_id));
        // Clear the previous ad view from the container.
        AASadContainerView.removeAllViews();
        // Add the new ad view to the container.
        AASadContainerView.addView(AASadView);
        //  Request a new ad.
        AdSize adSize = getAdSize();
        // The size comes from getAdSize and is set before the request below, so the banner is
        // loaded at the adaptive width.
        AASadView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view is already attached to the container when this load is issued.
        AASadView.loadAd(adRequest);

    }

    /**
     * Determine the size to request from AdMob for a banner.
     *
     * @return adaptive ad size
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density used for the pixel-to-dp conversion and the screen
        // width used as a fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // The container width in pixels. It is 0 if the container has not been laid out yet.
        float adWidthPixels = AASadContainerView.getWidth();
        // Handle the case when the FrameLayout width is 0.
        if (adWidthPixels == 0) {
            // Without this fallback a 0 width would reach the size request. The full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent pixels, which the adaptive size call expects.
        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        // Asks the SDK for an adaptive banner of that dp width; the SDK chooses the height for the
        // current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Registers a test device id, creates the native ad from the resource placement id and
     * requests it. Only the media-downloaded callback acts: it renders a template view into
     * native_ad_container, so nothing is added if media never arrives.
     */
    private void FacebookNativeLarge() {
        // The test device id comes from a string resource and is registered before the ad is
        // created and loaded.
        AdSettings.addTestDevice(getString(R.string.device_id));
        nativeAd_nvN = new NativeAd(this, getString(R.string.fb_native_id));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Renders the SDK's default native template for the ad held in the field, not for
                // the callback parameter.
                View adView = NativeAdView.render(NearbyPlacesActivity_nvN.this, nativeAd_nvN);
                // Looked up inside the callback. This works because setContentView ran in onCreate
                // long before media can arrive.
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                // Full width and a fixed 500 pixels tall. LayoutParams take raw pixels, so the
                // on-screen height changes with screen density.
                nativeAdLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500));
            }

            // Load errors are ignored, and the container simply stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            // Nothing is added on load; the view is added only after the media download finishes.
            @Override
            public void onAdLoaded(Ad ad) {

            }

            // Clicks need no handling here; the SDK handles the ad's own click action.
            @Override
            public void onAdClicked(Ad ad) {

            }

            // Impressions are not tracked by this activity.
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeAd_nvN.loadAd();
        nativeAd_nvN.setAdListener(nativeAdListener);
    }

    /**
     * Releases the banner if the posted runnable ever created it, then lets the superclass finish
     * teardown.
     */
    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before the posted banner setup ran.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
