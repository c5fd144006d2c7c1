/*
 * Shows one zodiac sign's daily horoscope: a Glide header image, a title from the intent's "key"
 * extra, and a heading and body filled by the HandleXML_nvN callback. It also shows a native ad
 * via nativeAds and an adaptive banner whose setup is posted to run once the container is laid
 * out. An interstitial ad is created and first loaded by LoadInterstitalAd during onCreate, and
 * requestResend loads a new one each time an ad closes. Leaving the screen, by the back arrow or
 * the back key, shows a loaded interstitial or otherwise finishes at once. Either path installs a
 * listener that reloads and finishes when the ad is closed.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Virgo_nvN extends Activity {

    TextView tv_title, tv1, tv2;
    ImageView iv, ivBack;
    /**
     * Field so the fetch callback can read the parsed title and description.
     */
    private HandleXML_nvN obj;
    private String finalUrl = "https://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Virgo&id=45";
    private NativeAd nativeAd;
    /**
     * Created by LoadInterstitalAd in onCreate; both back handlers use it without a null check, so
     * that call must run before they can fire.
     */
    private InterstitialAd mInterstitialAd;
    private FrameLayout AASadContainerView;
    /**
     * Null until the posted banner setup runs; onDestroy guards against that.
     */
    private AdView AASadView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail_layout);
        init_nvN();
        Glide.with(this)
                .load("http://images.example/apps/gps_navigation_ff_new/images/mb/virgo.gif")
                .error(R.drawable.noimage_header)
                .into(iv);
        // Uses tv1, tv2 and iv bound just above by init_nvN.
        fetch_nvN();

        // Null when the launching intent carries no "key" extra.
        String value = getIntent().getStringExtra("key");
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(value);

        // Loading begins now so an ad may be ready by the time the user leaves.
        LoadInterstitalAd();

        new nativeAds().refreshAdBottom_70(Virgo_nvN.this, this);

        AASadContainerView = findViewById(R.id.ad_view_container);
        // post delays the banner setup until after layout, so the container width read in
        // getAdSize is no longer zero.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });


        final ProgressBar bar = findViewById(R.id.spin_kit);
        final ProgressBar bar_1 = findViewById(R.id.spin_kit_1);
        Sprite fadingcircle = new FadingCircle();
        Sprite fadingcircle1 = new FadingCircle();
        ConnectivityManager conMgr1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no default connection; both spinners are then
        // hidden instead of animated.
        if (conMgr1.getActiveNetworkInfo() != null) {
            bar.setIndeterminateDrawable(fadingcircle);
            bar_1.setIndeterminateDrawable(fadingcircle1);
        } else {
            bar.setVisibility(View.GONE);
            bar_1.setVisibility(View.GONE);
        }

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A loaded ad covers the screen, and finish only follows when it closes, through
                // the listener set below.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    try {
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Replaces the reload-only listener from LoadInterstitalAd, so closing this ad
                // loads the next one and ends the screen.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        try {
                            requestResend();
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/myriadpro_bold.otf");
        Typeface type1 = Typeface.createFromAsset(getAssets(), "fonts/myriadpro_italic.otf");
        tv1.setTypeface(type);
        // tv_title gets its value from the lookup above, so this must come after it.
        tv_title.setTypeface(type);
        tv2.setTypeface(type1);
    }

    private void init_nvN() {
        tv1 = findViewById(R.id.textView1);
        tv2 = findViewById(R.id.textView2);
        iv = findViewById(R.id.imageView);
    }

    /**
     * onCreate does not wait for the feed; the text is set when it arrives.
     */
    public void fetch_nvN() {
        obj = new HandleXML_nvN(finalUrl);
        obj.fetchXML(new Runnable() {
            @Override
            public void run() {
                tv1.setText(obj.getTitle());
                tv2.setText(obj.getDescription());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Same flow as the back arrow: show a ready ad and defer finish, or finish immediately
        // when none is loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // From now on a close both reloads and finishes instead of only reloading.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                try {
                    requestResend();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public void LoadInterstitalAd() {
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        // This first listener only reloads, keeping the screen open; the back handlers later swap
        // it for one that also finishes.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                requestResend();
            }
        };
        // Set an AdListener for the InterstitialAd.
        mInterstitialAd.setAdListener(adListener);
        // First load; without it no ad would ever be loaded, since the only other calls follow an
        // ad closing.
        requestResend();
    }

    protected void requestResend() {
        // Builds a fresh request for every load, initially and after each close, so a ready ad can
        // be shown on the next back press.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);


    }


    private void AASAdmobAdaptive() {
        // Create an ad view.
        AASadView = new AdView(this);
        AASadView.setAdUnitId(getString(R.string.banner_id));
        // Removes any earlier child so only one banner sits in the container.
        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);

        // The size must be set on the AdView before loadAd.
        AdSize adSize = getAdSize();
        AASadView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        AASadView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Physical pixels; zero means the container is not measured yet, and the screen width is
        // used instead.
        float adWidthPixels = AASadContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example 1080 px at density 3.0 gives exactly 360 dp; any fraction would be dropped
        // by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // Skips destroy when the posted setup never created the banner.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
