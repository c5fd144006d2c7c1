package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Screen for one sign's daily horoscope: a header image, the feed's title and description, a
 * heading passed in by the caller, and an adaptive banner at the bottom.
 */
public class Leo_nvN extends Activity {
    private AdView AASadView;
    private FrameLayout AASadContainerView;
    ImageView iv, ivBack;
    TextView tv_title;
    private NativeAd nativeAd;

    TextView tv1;
    TextView tv2;
    private String finalUrl = "https://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Leo&id=45";
    private HandleXML_nvN obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_detail_layout);
        // Must run first, because the Glide call and fetch_nvN write into iv, tv1 and tv2, which
        // stay null until this binds them.
        init_nvN();

        // Header image, with a fallback drawable if it can't be loaded
        Glide.with(Leo_nvN.this).load("http://media.example/apps/gps_navigation_ff_new/images/mb/leo.gif").error(R.drawable.noimage_header).into(iv);

        fetch_nvN();

        Intent intent = getIntent();  //get the intent
        // The caller supplies the heading under "key". If it is absent, getStringExtra returns
        // null and the title shows empty.
        String value = intent.getStringExtra("key");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(value);

        new nativeAds().refreshAdBottom_70(Leo_nvN.this,Leo_nvN.this);
        AASadContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AASadContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        AASAdmobAdaptive();
                    }
                });

        ProgressBar progressBar = (ProgressBar)findViewById(R.id.spin_kit);
        ProgressBar progressBar1 = (ProgressBar)findViewById(R.id.spin_kit_1);
        FadingCircle fadingCircle = new FadingCircle();
        FadingCircle fadingCircle1 = new FadingCircle();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Any active network counts as connected. Whether it can actually reach the feed is not
        // checked.
        boolean isConnected = activeNetwork != null;

        // When online, each spinner gets its own FadingCircle. When offline, both are hidden.
        if(isConnected== true){
            progressBar.setIndeterminateDrawable(fadingCircle);
            progressBar1.setIndeterminateDrawable(fadingCircle1);
        }
        else{
            progressBar.setVisibility(View.GONE);
            progressBar1.setVisibility(View.GONE);
        }

        ivBack=findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // createFromAsset throws if the font file is missing from assets, which aborts onCreate.
        Typeface myriadpro_bold = Typeface.createFromAsset(getAssets(),  "fonts/myriadpro_bold.otf");
        Typeface myriadpro_italic = Typeface.createFromAsset(getAssets(),  "fonts/myriadpro_italic.otf");
        tv1.setTypeface(myriadpro_bold);
        // tv_title is only bound at the intent step above, so this must stay after it.
        tv_title.setTypeface(myriadpro_bold);
        tv2.setTypeface(myriadpro_italic);
    }

    private void init_nvN() {
        tv1 = (TextView) findViewById(R.id.textView1);
        tv2 = (TextView) findViewById(R.id.textView2);
        iv = (ImageView) findViewById(R.id.imageView);
    }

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
        finish();
    }

    private void AASAdmobAdaptive() {
        // Create a new ad view.
        AASadView = new AdView(this);
        // The unit id must be set before loadAd. It comes from the banner_id string resource.
        AASadView.setAdUnitId(getString(R.string.banner_id));

        // Replace ad container with new ad view.
        AASadContainerView.removeAllViews();
        // The container is emptied first, so it holds exactly one banner even if this runs again.
        AASadContainerView.addView(AASadView);

        // Calculate the width of the ad.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        AASadView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        AASadView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // This is zero until the container has been laid out, hence the post() in onCreate and the
        // fallback below.
        float adWidthPixels = AASadContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        // Pixels are converted to dp and truncated. A 1080 px container at density 2.625 gives
        // 411.4, so 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The adaptive size takes the width in dp and picks a height for the current orientation.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this,adWidth);
    }

    @Override
    protected void onDestroy() {
        if (AASadView != null) {
            AASadView.destroy();
        }
        super.onDestroy();
    }
}
