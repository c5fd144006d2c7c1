/*
 * Shows twelve zodiac cards, and each card opens its own sign activity only after a connectivity
 * check passes. onCreate starts loading an interstitial and an adaptive banner, loads a remote
 * header image, applies asset fonts and starts a background reachability probe whose result lands
 * in connected. Every card handler walks the same tree: Wi‑Fi is checked for validation and signal
 * level, other networks only for being connected, and a failure ends in an Alerter banner or the
 * no-connection dialog. On success LoaderTask shows a non-cancelable progress dialog while the
 * sign page starts, and six cards first show a loaded interstitial.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.MainDashboard_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.nativeAds;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tapadoo.alerter.Alerter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fields are filled in onCreate and read later by click handlers, ad callbacks and AsyncTask
 * callbacks, all on the main thread. The only work off the main thread is the check task, which
 * writes connected, and LoaderTask, which only sleeps.
 */
public class DailyHoroscopesMain_nvN extends AppCompatActivity {


    /**
     * myIntent_NH holds the intent for the sign page chosen by the most recent successful tap. The
     * ad-close listeners read this field when the ad closes rather than capturing a local, so the
     * page they open is whatever a click stored last.
     */
    Intent i,myIntent_NH;
    /**
     * One dialog instance is shared by every LoaderTask run. It is shown in onPreExecute and
     * dismissed in onPostExecute, so two overlapping runs show and dismiss the same object.
     */
    ProgressDialog progressDialog;
    /**
     * Only the check task writes this flag, from its background thread, with the result of
     * isOnline. It is a plain field with no synchronization.
     */
    boolean connected;
    /**
     * Target of the Glide load in onCreate; it ends up with either the remote header image or the
     * noimage_header fallback.
     */
    ImageView header;

    private NativeAd nativeAdd, nativeAd;

    /**
     * Sign title labels. onCreate gives each one the bold asset font, and nothing else in this
     * class changes them afterwards.
     */
    TextView tv_aries, tv_taurus, tv_gemini, tv_cancer, tv_leo, tv_virgo, tv_libra, tv_scorpio
            ,tv_sagittarius, tv_capricorn, tv_aquarius, tv_pisces;


    /**
     * Created once from the app's assets and shared by all twelve title labels.
     */
    Typeface fontStyle_bold_nvN;
    /**
     * Italic counterpart, shared by the twelve detail labels.
     */
    Typeface fontStyle_italic_nvN;

    /**
     * Detail labels under each sign title. Like the titles, they only receive a typeface in
     * onCreate.
     */
    TextView tv_aries_details, tv_taurus_details, tv_gemini_details, tv_cancer_details, tv_leo_details, tv_virgo_details, tv_libra_details, tv_scorpio_details
            ,tv_sagittarius_details, tv_capricorn_details, tv_aquarius_details, tv_pisces_details;


    /**
     * Twelve tappable cards, each wired to its own anonymous click listener in onCreate. The
     * listeners differ only in their target class and in whether an interstitial is shown before
     * navigating.
     */
    CardView btnAries,btnTaurus,btnGemini,btnCancer,btnLeo,btnVirgo,btnLibra,btnScorpio,btnSagittarius,btnCapricorn,btnAquarius,btnPisces;


    /**
     * Application context, stored in onCreate before any listener is registered. The click
     * handlers use it for every WifiManager lookup.
     */
    Context context;
    /**
     * Single interstitial instance created in LoadInterstitalAd and reused for the life of the
     * activity. Each requestResend call loads a new ad into this same object.
     */
    private InterstitialAd mInterstitialAd_nvN;

    /**
     * Layout slot that the adaptive banner is added to; getAdSize also reads its width.
     */
    private FrameLayout AASadContainerView;

    /**
     * Banner view created in AASAdmobAdaptive. onDestroy releases it, which is why it is kept in a
     * field.
     */
    private AdView AASadView;

    /**
     * Setup order matters: the interstitial exists before any click listener can run, and the
     * layout is inflated before the view lookups. The twelve card listeners are registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first is required. Every findViewById below searches this
        // hierarchy, and a lookup made before it would return null.
        setContentView(R.layout.fragment_daily_horoscopes);

        // Every ad-gated click handler calls isLoaded and setAdListener on mInterstitialAd_nvN
        // directly. The interstitial is therefore created and its first load requested before any
        // listener is attached.
        LoadInterstitalAd();
        // Saved for the WifiManager lookups inside the click handlers, which run long after
        // onCreate returns.
        context=getApplicationContext();

        // The container must be found before the post below, because both AASAdmobAdaptive and
        // getAdSize read this field.
        AASadContainerView = findViewById(R.id.ad_view_container);

        // post queues the banner setup behind the current main-thread work, which gives the
        // container a chance to be measured first. getAdSize still falls back to the screen width
        // if it reads a width of 0.
        AASadContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Builds the banner and starts its load once the queued runnable runs.
                AASAdmobAdaptive();
            }
        });

        // Built once with this activity as its window context and reused by every LoaderTask run.
        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so back presses and outside taps do not close it. Only
        // LoaderTask.onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setProgress(10);
        progressDialog.setMax(100);
        progressDialog.setMessage("Loading...");

        // Three SpinKit loading indicators from the layout. Their look is decided once here, based
        // on connectivity at creation time.
        ProgressBar progressBar1 = findViewById(R.id.spin_kit);
        ProgressBar progressBar2 = findViewById(R.id.spin_kit_1);
        ProgressBar progressBar3 = findViewById(R.id.spin_kit_2);

        // Each bar gets its own FadingCircle instance. A Drawable keeps one set of bounds and one
        // callback, so sharing one across three views would not animate each bar independently.
        FadingCircle fadingCircle1 = new FadingCircle();
        FadingCircle fadingCircle2 = new FadingCircle();
        FadingCircle fadingCircle3 = new FadingCircle();

        // This connectivity read happens only once, at creation. The bars are not shown again
        // later if a network appears while the screen is open.
        ConnectivityManager con_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network, Wi‑Fi or mobile and connected or not, counts here. Only a null
        // NetworkInfo hides the spinners.
        if (con_manager.getActiveNetworkInfo() != null)
        {
            // Replaces each bar's default indeterminate drawable with the SpinKit animation.
            progressBar1.setIndeterminateDrawable(fadingCircle1);
            progressBar2.setIndeterminateDrawable(fadingCircle2);
            progressBar3.setIndeterminateDrawable(fadingCircle3);

        } else {
            // GONE also removes the bars from layout, so the space they used is given back to the
            // rest of the screen.
            progressBar1.setVisibility(View.GONE);
            progressBar2.setVisibility(View.GONE);
            progressBar3.setVisibility(View.GONE);
        }


        // Native ad slots are filled through the nativeAds helper: refreshAdMainBig_300 is called
        // first, then refreshAdBottom_70. Both calls receive this activity in both argument
        // positions.
        nativeAds GagtuAds = new nativeAds();
        GagtuAds.refreshAdMainBig_300(DailyHoroscopesMain_nvN.this,this);
        GagtuAds.refreshAdBottom_70(DailyHoroscopesMain_nvN.this,this);

        header = findViewById(R.id.header);
        // Glide loads the header asynchronously and onCreate continues straight on. If the
        // download fails, Glide shows the noimage_header drawable instead.
        Glide.with(this).load("http://www.media-host.example/apps/gps_navigation_ff_new/images/mb/horoscope-menu.gif").error(R.drawable.noimage_header).into(header);


        // Runs isOnline on a background thread, because it opens an HTTP connection and Android
        // rejects network I/O on the main thread. The result is only written to connected.
        new check().execute();


        // Font files are read from the APK assets folder, so their paths must match the packaged
        // asset names exactly.
        fontStyle_bold_nvN = Typeface.createFromAsset(getAssets(), "fonts/myriadpro_bold.otf");



        //////////////////////                         Zodaic Signs
        tv_aries = (TextView) findViewById(R.id.tv_aries);
        tv_taurus = (TextView) findViewById(R.id.tv_taurus);
        tv_gemini = (TextView) findViewById(R.id.tv_gemini);
        tv_cancer = (TextView) findViewById(R.id.tv_cancer);
        tv_leo = (TextView) findViewById(R.id.tv_leo);
        tv_virgo = (TextView) findViewById(R.id.tv_virgo);
        tv_libra = (TextView) findViewById(R.id.tv_libra);
        tv_scorpio = (TextView) findViewById(R.id.tv_scorpio);
        tv_sagittarius = (TextView) findViewById(R.id.tv_sagittarius);
        tv_capricorn = (TextView) findViewById(R.id.tv_capricorn);
        tv_aquarius = (TextView) findViewById(R.id.tv_aquarius);
        tv_pisces = (TextView) findViewById(R.id.tv_pisces);


        // All twelve title labels share one Typeface object, so loading the font once covers every
        // label.
        tv_aries.setTypeface(fontStyle_bold_nvN);
        tv_taurus.setTypeface(fontStyle_bold_nvN);
        tv_gemini.setTypeface(fontStyle_bold_nvN);
        tv_cancer.setTypeface(fontStyle_bold_nvN);
        tv_leo.setTypeface(fontStyle_bold_nvN);
        tv_virgo.setTypeface(fontStyle_bold_nvN);
        tv_libra.setTypeface(fontStyle_bold_nvN);
        tv_scorpio.setTypeface(fontStyle_bold_nvN);
        tv_sagittarius.setTypeface(fontStyle_bold_nvN);
        tv_capricorn.setTypeface(fontStyle_bold_nvN);
        tv_aquarius.setTypeface(fontStyle_bold_nvN);
        tv_pisces.setTypeface(fontStyle_bold_nvN);



        //////////////////////                         Zodaic Details
        fontStyle_italic_nvN = Typeface.createFromAsset(getAssets(), "fonts/myriadpro_italic.otf");


        // Detail views are looked up by IDs that mirror the title IDs with a _details suffix.
        tv_aries_details = (TextView) findViewById(R.id.tv_aries_details);
        tv_taurus_details = (TextView) findViewById(R.id.tv_taurus_details);
        tv_gemini_details = (TextView) findViewById(R.id.tv_gemini_details);
        tv_cancer_details = (TextView) findViewById(R.id.tv_cancer_details);
        tv_leo_details = (TextView) findViewById(R.id.tv_leo_details);
        tv_virgo_details = (TextView) findViewById(R.id.tv_virgo_details);
        tv_libra_details = (TextView) findViewById(R.id.tv_libra_details);
        tv_scorpio_details = (TextView) findViewById(R.id.tv_scorpio_details);
        tv_sagittarius_details = (TextView) findViewById(R.id.tv_sagittarius_details);
        tv_capricorn_details = (TextView) findViewById(R.id.tv_capricorn_details);
        tv_aquarius_details = (TextView) findViewById(R.id.tv_aquarius_details);
        tv_pisces_details = (TextView) findViewById(R.id.tv_pisces_details);




        // Italic font applied to the detail text, in contrast with the bold titles.
        tv_aries_details.setTypeface(fontStyle_italic_nvN);
        tv_taurus_details.setTypeface(fontStyle_italic_nvN);
        tv_gemini_details.setTypeface(fontStyle_italic_nvN);
        tv_cancer_details.setTypeface(fontStyle_italic_nvN);
        tv_leo_details.setTypeface(fontStyle_italic_nvN);
        tv_virgo_details.setTypeface(fontStyle_italic_nvN);
        tv_libra_details.setTypeface(fontStyle_italic_nvN);
        tv_scorpio_details.setTypeface(fontStyle_italic_nvN);
        tv_sagittarius_details.setTypeface(fontStyle_italic_nvN);
        tv_capricorn_details.setTypeface(fontStyle_italic_nvN);
        tv_aquarius_details.setTypeface(fontStyle_italic_nvN);
        tv_pisces_details.setTypeface(fontStyle_italic_nvN);




        //////////////////////                         Button Clicks


        btnAries = (CardView) findViewById(R.id.btnAries);
        // Aries handler; the other eleven cards follow the same checks. On Wi‑Fi, the network must
        // be validated (on API 23+) and above signal level 1. Any other connected network passes
        // with no further test. On success it runs LoaderTask and, as one of the six ad-gated
        // cards, shows the interstitial if one is loaded and opens Aries_nvN when that ad closes.
        // If no ad is loaded, it opens Aries_nvN at once.
        btnAries.setOnClickListener(new View.OnClickListener() {


            // Every tap re-reads connectivity from scratch, so the outcome reflects the network at
            // tap time rather than the state seen in onCreate.
            public void onClick(View view)
            {
                    // Looked up per click from the activity. The branches below use both the
                    // legacy NetworkInfo API and, on API 23+, the Network and NetworkCapabilities
                    // API.
                    ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    // Only an active Wi‑Fi network enters this branch. Mobile data, other
                    // transports and the case with no network at all fall to the final else, where
                    // a null NetworkInfo leads to the connection dialog.
                    if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    // getActiveNetwork and the capability flags used next exist only from API 23
                    // (M). Older releases take the NetworkInfo-based branch further down.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                                // A null result here leads to EnableConnectionDialog_nvN rather
                                // than an alert.
                                final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                        con_manage.getNetworkCapabilities(activeNetwork);
                            // INTERNET says the network claims internet access, and VALIDATED says
                            // the system's own probe confirmed it. A Wi‑Fi network that is joined
                            // but not passing traffic, such as one behind a sign-in page,
                            // therefore gets the Network Problem alert.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                                                ) && networkCapabilities.hasCapability(
                                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                                                )) {
                                    // Uses the application context stored in onCreate. The reading
                                    // reflects the access point the device is currently connected
                                    // to.
                                    WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                    WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                    int numberOfLevels = 5;
                                    // calculateSignalLevel sorts the RSSI, in dBm, into levels 0
                                    // to numberOfLevels-1, which here means 0 through 4.
                                    int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                    // The two lowest of the five levels count as weak. Level 1
                                    // shows the Weak Signal banner and opens nothing; level 2 goes
                                    // on to navigation.
                                    if(level<=1) {
                                            // Alerter needs the activity rather than the
                                            // application context, because it draws its banner
                                            // over this activity's window. The user stays on the
                                            // card list and can tap again.
                                            Alerter.create(DailyHoroscopesMain_nvN.this)
                                                        .setTitle("Weak Signal")
                                                        .setText("Please check your network condition")
                                                        .setIcon(R.drawable.sad)
                                                        .setBackgroundColorRes(R.color.colorPrimary)
                                                        .show();
                                            }
                                    else
                                        {
                                            // LoaderTask is started, not awaited. Its dialog
                                            // appears immediately and stays for about four seconds
                                            // while the code below moves on to the ad or the new
                                            // activity in the same click.
                                            new LoaderTask().execute("");
                                                // Stored in the field rather than a local, so the
                                                // ad-close listener registered below can still read
                                                // it after this handler has returned.
                                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Aries_nvN.class);
                                                // isLoaded is false while a request is still pending
                                                // or after one has failed. In that case the page
                                                // opens directly and the user sees no ad for this
                                                // tap.
                                                if (mInterstitialAd_nvN.isLoaded()) {
                                            // show only displays the ad. On this path navigation
                                            // waits for onAdClosed in the listener below.
                                            mInterstitialAd_nvN.show();
                                        } else {
                                            try {
                                            // Any exception from startActivity is printed and
                                            // swallowed, which leaves the user on the card list.
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        }
                                            // Replaces the reload-only listener set in
                                            // LoadInterstitalAd, and stays registered after this
                                            // click. Any later close of this interstitial
                                            // therefore reloads it and opens whatever myIntent_NH
                                            // holds then. It is set after show and still takes
                                            // effect, because the close callback can only arrive
                                            // on the main thread after this handler returns.
                                            mInterstitialAd_nvN.setAdListener(new AdListener()
                                        {

                                                public void onAdClosed() {
                                            super.onAdClosed();
                                            try {
                                            // The reload comes before navigation, so a fresh ad
                                            // can be fetching while the sign page is open. Both
                                            // calls share one try, so an exception in either is
                                            // printed and the rest of the block is skipped.
                                            requestResend();
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        }
                                        });


                                        }

                            }
                            else
                            {
                                // Reached when Wi‑Fi is active but lacks INTERNET or VALIDATED. It
                                // shows the same text as the weak-signal case under a different
                                // title.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                                // No active Network object on API 23+ is treated as having no
                                // connection at all, so the settings dialog opens instead of a
                                // banner.
                                EnableConnectionDialog_nvN();
                            }
                    }
                        else
                    {

                        // Pre-API-23 Wi‑Fi path. NetworkInfo.isConnected gives no validation
                        // signal, so a joined Wi‑Fi network without working internet still reaches
                        // the signal test and may navigate.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Both a null NetworkInfo and a state that is still connecting lead to the
                        // connection dialog. isConnected is stricter than isConnectedOrConnecting
                        // used in isConnected().
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            // Same five-level test as the API 23+ branch. Only signal strength is
                            // measured, not whether traffic actually flows.
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                            Alerter.create(DailyHoroscopesMain_nvN.this)
                                    .setTitle("Weak Signal")
                                    .setText("Please check your network condition")
                                    .setIcon(R.drawable.sad)
                                    .setBackgroundColorRes(R.color.colorPrimary)
                                    .show();
                                }
                            else
                                {
                                // Same sequence as the validated branch: progress dialog, stored
                                // intent, then either the ad or a direct start.
                                new LoaderTask().execute("");
                              myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Aries_nvN.class);
                              if (mInterstitialAd_nvN.isLoaded()) {
                                mInterstitialAd_nvN.show();
                            } else {
                                try {
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                              // Re-registers the navigating close listener, so this pre-API-23
                              // path behaves the same way after the ad closes.
                              mInterstitialAd_nvN.setAdListener(new AdListener() {

                                public void onAdClosed() {
                                    super.onAdClosed();
                                    try {
                                        requestResend();
                                        startActivity(myIntent_NH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });



                            }

                        }
                        else
                        {
                                // On pre-API-23 devices, Wi‑Fi that reports active but not
                                // connected ends here.
                                EnableConnectionDialog_nvN();
                            }
                    }

                }
                else
                {
                    // Non-Wi‑Fi path. A connected mobile network, for example, navigates with no
                    // validation or signal test. When there is no active network at all,
                    // getActiveNetworkInfo returns null here and the dialog is shown.
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                          myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Aries_nvN.class);
                          // The ad gating is identical on every network type; only the checks
                          // before it differ.
                          if (mInterstitialAd_nvN.isLoaded()) {
                            mInterstitialAd_nvN.show();
                        } else {
                            try {
                                startActivity(myIntent_NH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                          // Same close behaviour as the Wi‑Fi paths: reload the interstitial, then
                          // open the stored Aries intent.
                          mInterstitialAd_nvN.setAdListener(new AdListener() {

                            public void onAdClosed() {
                                super.onAdClosed();
                                try {
                                    requestResend();
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                    else
                    {
                            // The dialog's button opens Wi‑Fi settings, even though this branch
                            // covers every case that is not Wi‑Fi.
                            EnableConnectionDialog_nvN();
                        }
                }


            }
        });
        btnTaurus = (CardView) findViewById(R.id.btnTaurus);
        // Taurus handler: same decision tree as Aries, but Taurus is one of the six cards without
        // an interstitial. Every success path starts Taurus_nvN right after launching LoaderTask,
        // and startActivity is not wrapped in try here, unlike on the ad-gated cards.
        btnTaurus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // The condition reads the active NetworkInfo twice. && stops at a null first read,
                // so getType is only reached when an active network was reported.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    // Below API 23, control skips the capability checks and goes to the
                    // NetworkInfo branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // A Wi‑Fi network reporting INTERNET but not yet VALIDATED, for
                            // example one still being probed just after joining, fails here and
                            // shows Network Problem.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // With numberOfLevels at 5, levels 0 and 1 stop here, while 2, 3
                                // and 4 continue to the Taurus page.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    // With no interstitial on this card, LoaderTask's dialog and
                                    // the new activity start together.
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Taurus_nvN.class);
                                    // myIntent_NH is overwritten even though nothing on this path
                                    // reads it afterwards. The last tap of any card always decides
                                    // its value.
                                    startActivity(myIntent_NH);



                                }

                            }
                            else
                            {
                                // Shown when the validated-capability test fails. The user stays
                                // here and can retry once the network recovers.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            // A null active Network on API 23+ sends the user to the settings
                            // dialog rather than showing a banner.
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Pre-API-23: the Wi‑Fi must be fully connected, not merely connecting, to
                        // reach the signal test.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            // A reading at level 0 or 1 shows Weak Signal; the Taurus page opens
                            // only from level 2 upward.
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Taurus_nvN.class);

                                // Direct start with no try block and no ad step.
                                startActivity(myIntent_NH);


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // Any connected non-Wi‑Fi network opens Taurus with no signal or validation
                    // test.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Taurus_nvN.class);

                        startActivity(myIntent_NH);


                    }
                    else
                    {
                        // Reached both when no network is active and when the active non-Wi‑Fi
                        // network is not yet connected.
                        EnableConnectionDialog_nvN();
                    }
                }


    }
        });
        btnGemini = (CardView) findViewById(R.id.btnGemini);
        // Gemini handler: ad-gated like Aries, with Gemini_nvN as the target. All three success
        // paths show the interstitial when it is loaded and register the close listener that
        // reloads the ad and opens Gemini_nvN.
        btnGemini.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Wi‑Fi goes down the stricter path with validation and signal tests. Any other
                // transport only has to be connected.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    // The API split mirrors Aries: capability checks need API 23 or later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // Both capability flags must be present; either one missing leads to
                            // the Network Problem banner.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Weak-signal cutoff: level 1 of 0..4 blocks navigation, level 2
                                // allows it.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    // A new LoaderTask is created on every tap, because an
                                    // AsyncTask instance can be executed only once and a second
                                    // execute on the same object throws.
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Gemini_nvN.class);
                                    // When an ad is ready, Gemini_nvN opens only after the user
                                    // closes it. Otherwise it opens immediately.
                                    if (mInterstitialAd_nvN.isLoaded()) {
                                        mInterstitialAd_nvN.show();
                                    } else {
                                        try {
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // Installed on the shared interstitial, so it replaces
                                    // whatever listener an earlier tap on any ad-gated card left
                                    // behind.
                                    mInterstitialAd_nvN.setAdListener(new AdListener() {

                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            try {
                                                requestResend();
                                                // Starts the Gemini intent stored in the field just
                                                // before the ad was shown.
                                                startActivity(myIntent_NH);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                }

                            }
                            else
                            {
                                // Same banner styling as the other cards: sad icon on the primary
                                // colour.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            // No active Network on API 23+ opens the settings dialog.
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Legacy check for older releases: connected Wi‑Fi moves on to the signal
                        // test with no validation step.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            // Pre-API-23 devices apply the same level cutoff as newer ones.
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                // The intent must be stored before show is called, because the
                                // close callback reads the field.
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Gemini_nvN.class);
                                if (mInterstitialAd_nvN.isLoaded()) {
                                    mInterstitialAd_nvN.show();
                                } else {
                                    try {
                                        startActivity(myIntent_NH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Registered even when the page was already started directly
                                // above. It then only matters for the next time this interstitial
                                // is shown and closed.
                                mInterstitialAd_nvN.setAdListener(new AdListener() {

                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        try {
                                            requestResend();
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        // Non-Wi‑Fi success path: the progress dialog starts first, then the ad
                        // decision is made.
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Gemini_nvN.class);
                        if (mInterstitialAd_nvN.isLoaded()) {
                            mInterstitialAd_nvN.show();
                        } else {
                            try {
                                startActivity(myIntent_NH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Same reload-then-navigate close behaviour as the Wi‑Fi branches.
                        mInterstitialAd_nvN.setAdListener(new AdListener() {

                            public void onAdClosed() {
                                super.onAdClosed();
                                try {
                                    requestResend();
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                    else
                    {
                        // An inactive or missing non-Wi‑Fi network ends in the settings dialog.
                        EnableConnectionDialog_nvN();
                    }
                }


            }
        });
        btnCancer = (CardView) findViewById(R.id.btnCancer);
        // Cancer handler: no interstitial. It uses the same connectivity tree and opens Cancer_nvN
        // directly on every success path.
        btnCancer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Wi‑Fi only; for example, an active Ethernet or mobile network skips to the final
                // else without a signal test.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // An unvalidated Wi‑Fi network shows Network Problem instead of
                            // opening Cancer.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Cancer opens only when the signal level is 2, 3 or 4.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    // The progress dialog starts, and the Cancer activity is
                                    // launched in the same tap without waiting for it.
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Cancer_nvN.class);
                                    startActivity(myIntent_NH);


                                }

                            }
                            else
                            {
                                // Validation failure keeps the user on the card list with a
                                // banner.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Older releases check only that Wi‑Fi is connected before reading the
                        // RSSI.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Cancer_nvN.class);
                                // Direct start, with no ad step on this card.
                                startActivity(myIntent_NH);


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // For non-Wi‑Fi networks, being connected alone is enough to open Cancer.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Cancer_nvN.class);
                        startActivity(myIntent_NH);


                    }
                    else
                    {
                        // No connected network: the settings dialog is shown and nothing is
                        // opened.
                        EnableConnectionDialog_nvN();
                    }
                }


            }
        });
        btnLeo = (CardView) findViewById(R.id.btnLeo);
        // Leo handler: ad-gated like Aries, targeting Leo_nvN. A loaded interstitial delays
        // navigation until it closes; otherwise Leo_nvN opens immediately inside a try that prints
        // any exception.
        btnLeo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Two reads of the active NetworkInfo decide between the Wi‑Fi path and the
                // other-network path.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // On API 23+, only a Wi‑Fi network that the system has validated gets
                            // as far as the signal test.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Level cutoff: 0 and 1 are rejected, anything from 2 up proceeds.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Leo_nvN.class);
                                    // Ad readiness is checked at tap time. A load still in flight
                                    // from the last close counts as not loaded.
                                    if (mInterstitialAd_nvN.isLoaded()) {
                                        mInterstitialAd_nvN.show();
                                    } else {
                                        try {
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // Same navigating listener as the other ad-gated cards, now
                                    // pointing at Leo through myIntent_NH.
                                    mInterstitialAd_nvN.setAdListener(new AdListener() {

                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            try {
                                                requestResend();
                                                startActivity(myIntent_NH);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                }

                            }
                            else
                            {
                                // The network is joined but internet access is not confirmed, so
                                // the user gets a banner and no navigation.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            // No active Network object: settings dialog.
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            // Pre-API-23 weak-signal test, with the same thresholds as above.
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Leo_nvN.class);
                                if (mInterstitialAd_nvN.isLoaded()) {
                                    mInterstitialAd_nvN.show();
                                } else {
                                    try {
                                        startActivity(myIntent_NH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Close listener for the legacy Wi‑Fi path: reload the
                                // interstitial, then open Leo.
                                mInterstitialAd_nvN.setAdListener(new AdListener() {

                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        try {
                                            requestResend();
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // Non-Wi‑Fi networks pass on their connected state alone.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Leo_nvN.class);
                        if (mInterstitialAd_nvN.isLoaded()) {
                            mInterstitialAd_nvN.show();
                        } else {
                            try {
                                startActivity(myIntent_NH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Same listener registration on the non-Wi‑Fi path.
                        mInterstitialAd_nvN.setAdListener(new AdListener() {

                            public void onAdClosed() {
                                super.onAdClosed();
                                try {
                                    requestResend();
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                    else
                    {
                        // The settings dialog covers both a missing network and one that is not
                        // yet connected.
                        EnableConnectionDialog_nvN();
                    }
                }

            }
        });
        btnVirgo = (CardView) findViewById(R.id.btnVirgo);
        // Virgo handler: no interstitial. It follows the same connectivity tree and opens
        // Virgo_nvN directly once the checks pass.
        btnVirgo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // The branch is chosen from the active network's legacy type constant.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // Requires both the INTERNET and VALIDATED capabilities before
                            // measuring signal strength.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // A Weak Signal banner is shown for levels 0 and 1.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    // Progress dialog and activity start happen in the same click,
                                    // with no ad in between.
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Virgo_nvN.class);
                                    startActivity(myIntent_NH);


                                }

                            }
                            else
                            {
                                // A capability failure shows the Network Problem banner.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Legacy path: the connection state is read again through a fresh
                        // getSystemService call.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Virgo_nvN.class);
                                // Opens Virgo directly on older releases once the signal level is
                                // 2 or higher.
                                startActivity(myIntent_NH);


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // Non-Wi‑Fi connections open Virgo without signal measurement.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Virgo_nvN.class);
                        startActivity(myIntent_NH);


                    }
                    else
                    {
                        // Reached when no network is connected; the settings dialog blocks until
                        // its button is pressed.
                        EnableConnectionDialog_nvN();
                    }
                }


            }
        });
        btnLibra = (CardView) findViewById(R.id.btnLibra);
        // Libra handler: ad-gated like Aries, targeting Libra_nvN, with the same three network
        // paths.
        btnLibra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // The Wi‑Fi test decides whether validation and signal strength are checked at
                // all.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // Unvalidated or capability-less Wi‑Fi stops at the Network Problem
                            // banner.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Signal levels 0 and 1 are rejected before any ad or navigation
                                // happens.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Libra_nvN.class);
                                    // A ready interstitial is shown first; otherwise Libra opens
                                    // directly.
                                    if (mInterstitialAd_nvN.isLoaded()) {
                                        mInterstitialAd_nvN.show();
                                    } else {
                                        try {
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // The listener opens the Libra intent when the ad closes and
                                    // requests the next ad first.
                                    mInterstitialAd_nvN.setAdListener(new AdListener() {

                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            try {
                                                requestResend();
                                                startActivity(myIntent_NH);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                }

                            }
                            else
                            {
                                // Same alert as the other cards when validation fails.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Older releases accept any connected Wi‑Fi before the signal test.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Libra_nvN.class);
                                if (mInterstitialAd_nvN.isLoaded()) {
                                    mInterstitialAd_nvN.show();
                                } else {
                                    try {
                                        startActivity(myIntent_NH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Legacy-path listener, with the same reload-then-open order.
                                mInterstitialAd_nvN.setAdListener(new AdListener() {

                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        try {
                                            requestResend();
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // Any connected non-Wi‑Fi network goes straight to LoaderTask and the ad
                    // decision.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Libra_nvN.class);
                        if (mInterstitialAd_nvN.isLoaded()) {
                            mInterstitialAd_nvN.show();
                        } else {
                            try {
                                startActivity(myIntent_NH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Same close handling on the non-Wi‑Fi path.
                        mInterstitialAd_nvN.setAdListener(new AdListener() {

                            public void onAdClosed() {
                                super.onAdClosed();
                                try {
                                    requestResend();
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    else
                    {
                        // A missing or disconnected network shows the settings dialog.
                        EnableConnectionDialog_nvN();
                    }
                }

            }
        });
        btnScorpio = (CardView) findViewById(R.id.btnScorpio);
        // Scorpio handler: no interstitial. It follows the same checks and opens Scorpio_nvN
        // directly on success.
        btnScorpio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Only the Wi‑Fi path measures signal strength.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // Validated internet is required on API 23+ before the signal test.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Levels 2 to 4 proceed to Scorpio; 0 and 1 show the weak-signal
                                // banner.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    // The dialog starts and Scorpio launches in the same tap.
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Scorpio_nvN.class);
                                    startActivity(myIntent_NH);

                                }

                            }
                            else
                            {
                                // Capability check failed: banner, no navigation.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Legacy connected-Wi‑Fi check for older releases.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                // Opens Scorpio directly on the legacy path.
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Scorpio_nvN.class);
                                startActivity(myIntent_NH);

                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // The non-Wi‑Fi path only requires a connected state.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Scorpio_nvN.class);
                        startActivity(myIntent_NH);

                    }
                    else
                    {
                        // Otherwise the user is sent toward Wi‑Fi settings.
                        EnableConnectionDialog_nvN();
                    }
                }

            }
        });

        btnSagittarius = (CardView) findViewById(R.id.btnSagittarius);
        // Sagittarius handler: ad-gated like Aries, targeting Sagittarius_nvN.
        btnSagittarius.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {


                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // The Wi‑Fi test splits validated, signal-tested navigation from the plain
                // connected check used for other networks.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // Both capability flags are needed; for example, INTERNET without
                            // VALIDATED fails.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // The level 0–1 cutoff applies before the ad is considered.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Sagittarius_nvN.class);
                                    // The interstitial is shown only when already loaded;
                                    // otherwise Sagittarius opens immediately.
                                    if (mInterstitialAd_nvN.isLoaded()) {
                                        mInterstitialAd_nvN.show();
                                    } else {
                                        try {
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // The listener navigates to Sagittarius after the ad is
                                    // closed.
                                    mInterstitialAd_nvN.setAdListener(new AdListener() {

                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            try {
                                                requestResend();
                                                startActivity(myIntent_NH);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                }

                            }
                            else
                            {
                                // Network Problem banner for unvalidated Wi‑Fi.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Older releases check only the connected state before measuring RSSI.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Sagittarius_nvN.class);
                                if (mInterstitialAd_nvN.isLoaded()) {
                                    mInterstitialAd_nvN.show();
                                } else {
                                    try {
                                        startActivity(myIntent_NH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Close listener for the legacy path.
                                mInterstitialAd_nvN.setAdListener(new AdListener() {

                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        try {
                                            requestResend();
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // Non-Wi‑Fi networks skip straight to the ad decision.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Sagittarius_nvN.class);
                        if (mInterstitialAd_nvN.isLoaded()) {
                            mInterstitialAd_nvN.show();
                        } else {
                            try {
                                startActivity(myIntent_NH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Same reload-then-open close handling.
                        mInterstitialAd_nvN.setAdListener(new AdListener() {

                            public void onAdClosed() {
                                super.onAdClosed();
                                try {
                                    requestResend();
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                    else
                    {
                        // Settings dialog when no network is connected.
                        EnableConnectionDialog_nvN();
                    }
                }


            }
        });

        btnCapricorn = (CardView) findViewById(R.id.btnCapricorn);
        // Capricorn handler: no interstitial; opens Capricorn_nvN directly after the checks.
        btnCapricorn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Chooses the path based on whether the active network is Wi‑Fi.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // API 23+ requires a validated network before the signal test.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Weak signal at levels 0–1 stops navigation.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    // The dialog and the activity start happen in the same click.
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Capricorn_nvN.class);
                                    startActivity(myIntent_NH);

                                }

                            }
                            else
                            {
                                // Banner when internet access is not confirmed.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Legacy Wi‑Fi connected check.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                // Direct start on older releases.
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Capricorn_nvN.class);
                                startActivity(myIntent_NH);

                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // For non-Wi‑Fi networks, being connected is enough.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Capricorn_nvN.class);
                        startActivity(myIntent_NH);


                    }
                    else
                    {
                        // Otherwise the settings dialog is shown.
                        EnableConnectionDialog_nvN();
                    }
                }


            }
        });
        btnAquarius = (CardView) findViewById(R.id.btnAquarius);
        // Aquarius handler: ad-gated like Aries, targeting Aquarius_nvN.
        btnAquarius.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {

                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Wi‑Fi gets the stricter checks; other networks only need to be connected.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // INTERNET and VALIDATED must both hold on API 23+.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Levels 0–1 show Weak Signal, and nothing opens.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    new LoaderTask().execute("");
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Aquarius_nvN.class);
                                    // Shows the ready interstitial; otherwise opens Aquarius now.
                                    if (mInterstitialAd_nvN.isLoaded()) {
                                        mInterstitialAd_nvN.show();
                                    } else {
                                        try {
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // The listener opens the stored Aquarius intent after the ad
                                    // closes.
                                    mInterstitialAd_nvN.setAdListener(new AdListener() {

                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            try {
                                                requestResend();
                                                startActivity(myIntent_NH);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });


                                }

                            }
                            else
                            {
                                // Banner when validation fails.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Older releases accept connected Wi‑Fi without validation.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Aquarius_nvN.class);
                                if (mInterstitialAd_nvN.isLoaded()) {
                                    mInterstitialAd_nvN.show();
                                } else {
                                    try {
                                        startActivity(myIntent_NH);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // Legacy-path close listener.
                                mInterstitialAd_nvN.setAdListener(new AdListener() {

                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        try {
                                            requestResend();
                                            startActivity(myIntent_NH);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });


                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // Any connected non-Wi‑Fi network proceeds.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Aquarius_nvN.class);
                        if (mInterstitialAd_nvN.isLoaded()) {
                            mInterstitialAd_nvN.show();
                        } else {
                            try {
                                startActivity(myIntent_NH);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Same close handling as above.
                        mInterstitialAd_nvN.setAdListener(new AdListener() {

                            public void onAdClosed() {
                                super.onAdClosed();
                                try {
                                    requestResend();
                                    startActivity(myIntent_NH);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                    }
                    else
                    {
                        // Settings dialog when no network is connected.
                        EnableConnectionDialog_nvN();
                    }
                }

            }
        });
        btnPisces = (CardView) findViewById(R.id.btnPisces);
        // Pisces handler: no interstitial. It opens the class named Pisces directly once the
        // checks pass.
        btnPisces.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ConnectivityManager con_manage = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // Wi‑Fi versus every other network decides which checks apply.
                if (con_manage.getActiveNetworkInfo() != null && con_manage.getActiveNetworkInfo().getType()==ConnectivityManager.TYPE_WIFI)
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        final Network activeNetwork = con_manage.getActiveNetwork();
                        if (activeNetwork != null)
                        {
                            // If network is there then find network capabilities
                            final NetworkCapabilities networkCapabilities =
                                    con_manage.getNetworkCapabilities(activeNetwork);
                            // Validation is required on API 23+.
                            if (                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET
                            ) && networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            )) {
                                WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                                int numberOfLevels = 5;
                                int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                                // Weak-signal cutoff at level 1.
                                if(level<=1) {
                                    Alerter.create(DailyHoroscopesMain_nvN.this)
                                            .setTitle("Weak Signal")
                                            .setText("Please check your network condition")
                                            .setIcon(R.drawable.sad)
                                            .setBackgroundColorRes(R.color.colorPrimary)
                                            .show();
                                }
                                else
                                {
                                    new LoaderTask().execute("");
                                    // The target here is the Pisces class.
                                    myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Pisces.class);
                                    startActivity(myIntent_NH);

                                }

                            }
                            else
                            {
                                // Banner when capabilities are missing.
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Network Problem")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }
                    else
                    {

                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        // Legacy connected-Wi‑Fi check.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            WifiManager wifiManager123 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager123.getConnectionInfo();
                            int numberOfLevels = 5;
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
                            if(level<=1) {
                                Alerter.create(DailyHoroscopesMain_nvN.this)
                                        .setTitle("Weak Signal")
                                        .setText("Please check your network condition")
                                        .setIcon(R.drawable.sad)
                                        .setBackgroundColorRes(R.color.colorPrimary)
                                        .show();
                            }
                            else
                            {
                                new LoaderTask().execute("");
                                // Direct start on older releases.
                                myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Pisces.class);
                                startActivity(myIntent_NH);

                            }

                        }
                        else
                        {
                            EnableConnectionDialog_nvN();
                        }
                    }

                }
                else
                {
                    NetworkInfo activeNetworkInfo = con_manage.getActiveNetworkInfo();

                    // A connected non-Wi‑Fi network is enough.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new LoaderTask().execute("");
                        myIntent_NH = new Intent(DailyHoroscopesMain_nvN.this, Pisces.class);
                        startActivity(myIntent_NH);


                    }
                    else
                    {
                        // Settings dialog when no network is connected.
                        EnableConnectionDialog_nvN();
                    }
                }


            }
        });






    }


    /**
     * Checks if the device has any active internet connection.
     *
     * @return true device with internet connection, otherwise false.
     */
    private boolean isOnline() {

        // Two stages: a cheap local state check first, and only if that passes, a real HTTP
        // request. A device with no network therefore returns false without any I/O.
        if(isConnected()) {

            // Only the connect phase is bounded to 3000 ms. No read timeout is set, so the wait
            // for the response code uses the connection's default.
            int timeoutMs = 3000;
            URL url = null;

            try {

                url = new URL("http://www.google.com");
                // openConnection creates the connection object without contacting the server.
                // connect() then performs the actual network exchange.
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(timeoutMs);
                urlc.connect();

                // getResponseCode reads the status line from the response. The connection is then
                // closed before the result is evaluated.
                int serverResponseCode = urlc.getResponseCode();
                urlc.disconnect();
                // Only status 200 counts as online; for example, 204 or 503 returns false.
                if(serverResponseCode == HttpURLConnection.HTTP_OK)
                    return true;
                else
                    return false;

            } catch (MalformedURLException e1) {
                // MalformedURLException is a subclass of IOException, so it has to be caught
                // first. Both cases print the error and report offline.
                e1.printStackTrace();
                return false;
            }
            catch (IOException e) {
                // Timeouts, DNS failures and refused connections all end here as false.
                e.printStackTrace();
                return false;
            }

        }
        else
            return false;
    }


    /**
     * A network that is still connecting counts as connected here. That is looser than the
     * isConnected() checks in the click handlers.
     */
    public boolean isConnected() {

        android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager)
                getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Returns false when there is no active network; for example, airplane mode yields a null
        // activeNetwork.
        return (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
    }



    /**
     * Builds and shows a blocking prompt that sends the user to Wi‑Fi settings. Each call creates
     * a new dialog, so repeated failed taps stack dialogs.
     */
    public void EnableConnectionDialog_nvN(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle("No internet Connection");
        dialogBuilder
                .setMessage("Please turn on internet connection to continue");

        // Non-cancelable with only one button, so the user must press Turn On to close it.
        dialogBuilder.setCancelable(false);

        // The negative-button slot carries the Turn On label; there is no positive button.
        dialogBuilder.setNegativeButton("Turn On",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Opens Wi‑Fi settings, even when the failing network was not Wi‑Fi.
                Intent intent1 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK launches settings in its own task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                // The dialog is dismissed only after the settings activity has been started.
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = dialogBuilder.create();
        alert11.show();
    }


    /**
     * Does not call super, so this activity is never finished by back. Each back press starts a
     * new MainDashboard_nvN on top, and this screen stays in the back stack.
     */
    public void onBackPressed() {


        DailyHoroscopesMain_nvN.this.startActivity(new Intent(DailyHoroscopesMain_nvN.this, MainDashboard_nvN.class));

    }

    /**
     * Creates the interstitial, installs a listener that reloads after each close, and requests
     * the first ad. onCreate must call this before any click handler can run.
     */
    public void LoadInterstitalAd(){

        mInterstitialAd_nvN = new InterstitialAd(DailyHoroscopesMain_nvN.this);
        // The ad unit ID comes from string resources and must be set before loadAd.
        mInterstitialAd_nvN.setAdUnitId(getResources().getString(R.string.interstitial_id));

        // This reload-only listener is replaced by the first ad-gated card tap.
        mInterstitialAd_nvN.setAdListener(new AdListener(){
            public void onAdClosed(){
                // Reloading on close means an ad is usually ready by the next tap.
                requestResend();
            }
        });

        // Starts the first load immediately, so an ad may be ready before the user taps a card.
        requestResend();
    }



    /**
     * Shared loader for the interstitial, used at startup and after every ad close.
     */
    protected void requestResend(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd is asynchronous; isLoaded turns true only once the ad has arrived.
        mInterstitialAd_nvN.loadAd(adRequest);
    }


    /**
     * Shows the shared progress dialog for about four seconds on a background timer. execute()
     * uses AsyncTask's default serial executor, so this run waits behind any pending check task
     * before its countdown starts.
     */
    private class LoaderTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Runs on the main thread when execute is called, so the dialog appears right away.
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Four passes of one second each: with time_nv going 0, 1, 2 and 3, the total is about
            // 4000 ms.
            int time_nv = 0;
            while (time_nv < 4) {
                try {
                    // An interrupted sleep is logged, and the pass still counts, so the loop
                    // always ends after four passes.
                    Thread.sleep(1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                time_nv++;
            }
            // The returned string is handed to onPostExecute, which ignores it.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismisses the shared dialog on the main thread once the timer is done.
            progressDialog.dismiss();



        }
    }


    /**
     * Runs isOnline off the main thread and stores the result in connected. onPreExecute and
     * onPostExecute only call their super methods.
     */
    public class check extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {

            // The result of the background probe sets connected to true or false.
            if (isOnline()) {
                connected = true;
            } else {
                connected = false;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // No UI update follows the probe.
            super.onPostExecute(result);
        }
    }


    /**
     * Creates a fresh banner, sizes it to the container width and starts loading it. It runs from
     * the posted runnable in onCreate.
     */
    private void AASAdmobAdaptive(){

        AASadView = new AdView(this);
        // The unit ID must be set before loadAd.
        AASadView.setAdUnitId(getString(R.string.banner_id));
        // Clears any earlier child so a second call does not stack banners.
        AASadContainerView.removeAllViews();
        AASadContainerView.addView(AASadView);
        // The adaptive size depends on the container width measured by getAdSize.
        AdSize adSize = getAdSize();
        // The ad size has to be set before loadAd is called.
        AASadView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent asynchronously.
        AASadView.loadAd(adRequest);
    }


    /**
     * Converts the container width in pixels to dp for the adaptive banner. It falls back to the
     * screen width if the container reads 0.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // This is 0 if the container has not yet been measured.
        float adWidthPx = AASadContainerView.getWidth();
        if (adWidthPx == 0) {
            // For example, screen widthPixels 1440 with density 3.5 gives 411 dp.
            adWidthPx = outMetrics.widthPixels;
        }
        // Integer truncation: 1080 px at density 2.75 is 392.73, which becomes 392 dp.
        int adWidthDp = (int) (adWidthPx / density);
        // Returns an adaptive banner size for the current orientation at that width.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidthDp);
    }



    @Override
    protected void onDestroy() {
        // Releases the banner's resources before the activity is destroyed.
        if (AASadView != null) {
            AASadView.destroy();
        }
        // The super call comes last, after the ad view has been cleaned up.
        super.onDestroy();
    }
}
