/*
 * Shows the daily Aries horoscope. onCreate binds the shared detail layout and fills the header
 * image with Glide. It starts a feed fetch whose callback writes the title and description into
 * tv1 and tv2. It then sets the screen title from the launching intent, attaches the bottom native
 * ad, schedules an adaptive banner, sets up the spinners and applies fonts. init_nvN must come
 * first because the image load and the fetch callback use views it looks up. The banner built
 * later is released in onDestroy.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Aries_nvN extends Activity {
    /**
     * Held as a field so the fetch callback can read the parsed title and description from the
     * instance that fetched them.
     */
    private HandleXML_nvN obj;
    ImageView iv;
    ImageView ivBack;
    TextView tv1, tv2, tv_title;
    private NativeAd nativeAd;

    private AdView AASadView;
    private FrameLayout AASadContainerView;

    /**
     * Feed address for Aries, handed unchanged to HandleXML_nvN.
     */
    private String finalUrl = "https://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Aries&id=45";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail_layout);

        init_nvN();


        // On a failed load, Glide shows the local noimage_header drawable in iv.
        Glide.with(this).load("http://www.studio.example/apps/gps_navigation_ff_new/images/mb/aries.gif")
                .error(R.drawable.noimage_header).into(iv);
        // onCreate goes on while the feed is fetched; fetch_nvN sets the text when it arrives.
        fetch_nvN();

        // Title text from the "key" string extra set by the starting screen.
        final String key = getIntent().getStringExtra("key");

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(key);

        // Bottom native-ad slot is filled by the nativeAds helper, with this activity passed for
        // both arguments.
        new nativeAds().refreshAdBottom_70(this, Aries_nvN.this);

        AASadContainerView = findViewById(R.id.ad_view_container);
        // The banner is built in a posted Runnable so the container has usually been laid out and
        // getAdSize can use its width.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        ProgressBar progressBar_1 = (ProgressBar) findViewById(R.id.spin_kit_1);
        FadingCircle fadingCircle = new FadingCircle();
        FadingCircle fadingProgressCircle = new FadingCircle();
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // A null active network means no connection, so both spinners are hidden. Otherwise each
        // gets its own FadingCircle drawable.
        if (activeNetwork != null)
        {
            progressBar.setIndeterminateDrawable(fadingCircle);
            progressBar_1.setIndeterminateDrawable(fadingProgressCircle);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            progressBar_1.setVisibility(View.GONE);
        }

        ivBack = (ImageView)findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Bold for heading and title, italic for the body; tv1 and tv2 come from init_nvN and
        // tv_title from just above.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/myriadpro_bold.otf");
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(), "fonts/myriadpro_italic.otf");
        tv1.setTypeface(custom_font);
        tv_title.setTypeface(custom_font);
        tv2.setTypeface(custom_font1);
    }

    /**
     * Finds the views the image load and the feed callback write into.
     */
    private void init_nvN() {
        tv1 = (TextView) findViewById(R.id.textView1);
        tv2 = (TextView) findViewById(R.id.textView2);
        iv = (ImageView) findViewById(R.id.imageView);
    }

    /**
     * Builds a new HandleXML_nvN for finalUrl and registers a callback that puts its title in tv1
     * and its description in tv2.
     */
    public void fetch_nvN() {
        //create a new HandleXML object
        obj = new HandleXML_nvN(finalUrl);
        //fetch the XML file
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
        // Calls finish instead of super, so back closes this screen.
        finish();
    }

    private void AASAdmobAdaptive()
    {
        // A new AdView replaces anything in the container, since removeAllViews runs before it is
        // added.
        AASadView = new AdView(this);
        AASadView.setAdUnitId(getString(R.string.banner_id));

        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);

        AdSize adSize = getAdSize();
        AASadView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        AASadView.loadAd(adRequest);
    }

    /**
     * Banner width in dp is the container's pixel width divided by density. For example, 720 px at
     * density 2.0 gives 360 dp. A zero width means no layout yet, so the screen width is used.
     */
    private AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = AASadContainerView.getWidth();

        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // Null when the posted banner runnable never ran.
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
