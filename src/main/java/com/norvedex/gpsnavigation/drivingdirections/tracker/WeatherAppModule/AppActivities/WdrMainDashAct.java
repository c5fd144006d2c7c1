/*
 * Shows a weather dashboard with current conditions, a daily strip and three hourly strips, all
 * filled from one Retrofit forecast call for the latitude and longitude kept in SPHandler. getData
 * turns the response body back into JSON with Gson and passes the same string to parseWeeklyJson,
 * parseCurrentJson and parseLongTermJson, in that order. The weekly pass fills today's min and max
 * fields, which the current pass reads, and it caches the string that onStart replays on the next
 * start. Coordinates come from a saved or typed city name through Conversions, or from a one-shot
 * location request whose first fix triggers a fetch. A banner ad and an interstitial ad are loaded
 * alongside, and a loaded interstitial is shown before the map screen opens.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.MainDashboard_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces.ApiWeatherDataInterface;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces.HourlyDataAdapter;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces.WeeklyDataAdapter;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.ApiClient;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.Constants;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.Conversions;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.ParseResult;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.RecycleForItemList;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.WeatherData;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.ForAlarmReceiverService;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.tapadoo.alerter.Alerter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationListener itself, so myWdr_GetCityWithLocation registers this activity
 * directly with LocationManager, and the fix arrives in onLocationChanged.
 */
public class WdrMainDashAct extends AppCompatActivity implements LocationListener {

    /**
     * Request code used by myWdr_GetCityWithLocation when it asks for fine location.
     * onRequestPermissionsResult has no case for this code, so its result is not acted on.
     */
    public static final int MY_PERMISSIONS_ACCESS_FINE_LOCATION = 1;
    /**
     * Same file name as PREFS_NAME. The dialogShown flag set in onCreate and the cityName read by
     * mySearchCity therefore live in one preferences file.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Request code used by requestPermission, and the only code that onRequestPermissionsResult
     * handles.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    TextView myWdr_tvTodaySunset, myWdr_tvTodaySunrise, myWdr_tvTodayPressure, myWdr_tvTodayMinTemp, myWdr_tvTodayMaxTemp;
    TextView myWdr_tvTodayCondition, myWdr_tvTodayWind, myWdr_tvTodayHumidity, myWdr_tvCityName, myWdr_tvTodayTemp;
    TextView myWdr_tvTodayWindDesc, myWdr_tvTodayWindDeg, myWdr_tvTodayFeelsLike, myWdr_tvLastUpdate;
    ImageView myWdr_ivTodayIcon, myWdr_ivWind, myWdr_ivHumidity, myWdr_ivPressure, myWdr_ivSunrise, myWdr_ivSunset;
    SharedPreferences mysharedPreferences, mylistItemCityNamePrefs;
    RelativeLayout myWdr_layoutMain;
    RecyclerView myWdrRecyclerViewDaily, myWdrRecyclerViewHourlyToday, myWdrRecyclerViewHourlyTomorrow, myWdrRecyclerViewHourlyLater;
    SPHandler myWdrSharedPreferenceHandler;
    NestedScrollView myWdrNestedScrollView;
    LocationManager myWdrLocationManager;
    LocationManager mymLocationManager;
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Set to 1 while a location request is waiting for the fix that should trigger a fetch.
     * myWdr_GetCityWithLocation sets it, and onLocationChanged clears it after fetching once.
     */
    int currLoc = 0;
    boolean myWdr_GpsStatus;
    LocationManager myWdr_locationManager;
    /**
     * Raw min and max strings from the first daily entry, written by parseWeeklyJson and read by
     * parseCurrentJson. They stay empty until a daily block has been parsed.
     */
    String myWdr_todayMin = "";
    String myWdr_todayMax = "";
    ImageView myivAdCity;
    /**
     * Lookup from a stored unit value to a string resource id. localize consults it only for the
     * speedUnit key, and pressUnits only for pressureUnit.
     */
    private static Map<String, Integer> speedUnits = new HashMap<String, Integer>(3);
    private static Map<String, Integer> pressUnits = new HashMap<String, Integer>(3);
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private FrameLayout frameLayout;

    /**
     * Stores and returns one instant, read from a single Calendar, under the key lastUpdate. apply
     * writes in the background, so the returned value is available before the write reaches disk.
     */
    public static long saveLastUpdateTime(SharedPreferences prefs) {
        // Save the last update time.
        Calendar now = Calendar.getInstance();
        prefs.edit().putLong("lastUpdate", now.getTimeInMillis()).apply();
        return now.getTimeInMillis();
    }

    /**
     * Reads prefKey with defaultValue as the fallback. For the speedUnit and pressureUnit keys
     * only, a stored value found in the matching map is replaced by the string resource it maps
     * to. Any other key, or an unmapped value, comes back as stored. The private overload further
     * down passes this activity as the context.
     */
    public static String localize(SharedPreferences prefs, Context context, String prefKey, String defaultValue) {
        String value = prefs.getString(prefKey, defaultValue);
        if ("speedUnit".equals(prefKey)) {
            if (speedUnits.containsKey(value)) {
                value = context.getString(speedUnits.get(value));
            }
        } else if ("pressureUnit".equals(prefKey)) {
            if (pressUnits.containsKey(value)) {
                value = context.getString(pressUnits.get(value));
            }
        }
        return value;
    }

    /**
     * Returns an empty string when the wind speed parses to zero, when windDirectionFormat is
     * unset or is neither arrow nor abbr, or when any step throws. The catch swallows every
     * exception, including a non-numeric wind value. The arrow form asks Weather for an
     * eight-point direction; the abbr form uses its default direction.
     */
    public static String getDirecWind(SharedPreferences prefs, Context context, Weather weather) {
        String direction = "";
        try {
            if (Double.parseDouble(weather.getWind()) != 0) {
                String displays = prefs.getString("windDirectionFormat", null);
                if ("arrow".equals(displays)) {
                    direction = weather.getWindDirection(8).getArrow(context);
                } else if ("abbr".equals(displays)) {
                    direction = weather.getWindDirection().getLocalizedString(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return direction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act_layout);
        // This is the same file as mylistItemCityNamePrefs. Once dialogShown is true, the whole
        // location prompt below is skipped on later creations.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean isDialogShown = settings.getBoolean("dialogShown", false);
        if (!isDialogShown) {
            // Below API 21 no permission check is made here. ACCESS goes straight to the location
            // request and the fetch, and records the prompt as shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                new AlertDialog.Builder(this).setTitle(R.string.location_permission_hdr).setMessage(R.string.location_per_txt).setPositiveButton("ACCESS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        myWdr_GetCityWithLocation();
                        // myWdrSharedPreferenceHandler is only assigned in myWdr_initViews,
                        // further down in onCreate. This works because a button click can only
                        // happen after onCreate has returned.
                        getData(myWdrSharedPreferenceHandler.getLatitude(), myWdrSharedPreferenceHandler.getLongitude());
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("dialogShown", true);
                        editor.apply();
                    }
                }).setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(WdrMainDashAct.this, MainDashboard_nvN.class));
                    }
                }).show();
            } else {
                // When the permission is already granted, only the flag is set. No location
                // request is made from this path.
                if (checkPermission()) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("dialogShown", true);
                    editor.apply();
                } else {
                    // dialogShown is never set in this branch. The prompt therefore returns on
                    // every creation until the permission is granted and the branch above records
                    // it.
                    new AlertDialog.Builder(this).setTitle(R.string.location_permission_hdr).setMessage(R.string.location_per_txt).setPositiveButton("ACCESS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACCESS checks the permission again. If it is missing, the system
                            // request goes out with PERMISSION_REQUEST_CODE and the outcome is
                            // handled in onRequestPermissionsResult.
                            if (checkPermission()) {
                                myWdr_GetCityWithLocation();
                                getData(myWdrSharedPreferenceHandler.getLatitude(), myWdrSharedPreferenceHandler.getLongitude());
                                dialog.dismiss();
                            } else {
                                requestPermission();
                            }
                        }
                    }).setNegativeButton("DENY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // DENY opens the main dashboard without finishing this activity, so
                            // this activity stays on the back stack.
                            startActivity(new Intent(WdrMainDashAct.this, MainDashboard_nvN.class));
                        }
                    }).show();
                }
            }
        }

        myWdrNestedScrollView = findViewById(R.id.nestedScrollView);

        frameLayout = findViewById(R.id.ad_view_container);
        // Posted so that it runs after layout, when frameLayout has a measured width for
        // getAdSize. Before layout the width reads 0, and getAdSize falls back to the screen
        // width.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                AASAdmobAdaptive();
            }
        });

        // Order matters here. mInterstitialAd must exist before any click handler uses it, and
        // myWdr_initViews must run before myWdr_setRecyclerViews, mySearchCity and getData, which
        // all use the views and handlers it assigns.
        initInterstitial();
        myWdr_initViews();
        myWdr_setRecyclerViews();

        // When a saved city name geocodes, this runs fetches of its own, on top of the fetch
        // further down from the stored coordinates.
        mySearchCity();

        ForAlarmReceiverService.setRecurringAlarm(this);

        ProgressBar progressBar = findViewById(R.id.spin_kit);
        FadingCircle fadingCircle = new FadingCircle();

        // Only the presence of an active network is checked. With no network the spinner is
        // hidden; otherwise it gets the FadingCircle animation.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            progressBar.setIndeterminateDrawable(fadingCircle);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Positions are zero-based but are sent as POSITION plus one, so the first card sends 1.
        // The interstitial is only reloaded here, never shown.
        myWdrRecyclerViewDaily.addOnItemTouchListener(new RecycleForItemList(WdrMainDashAct.this, myWdrRecyclerViewDaily, new RecycleForItemList.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    requestNewInterstitial();
                    Intent intent = new Intent(WdrMainDashAct.this, WdrWeeklyDetailAct.class);
                    intent.putExtra("POSITION", position + 1);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("*****", "Error " + e.getMessage());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        // Fetches for whatever coordinates are stored. onStart, which follows, replays the cached
        // forecast, so whichever parse runs last decides what the screen shows.
        getData(myWdrSharedPreferenceHandler.getLatitude(), myWdrSharedPreferenceHandler.getLongitude());
        // Posted so the scroll to the top runs after the current layout pass, when the content has
        // been measured.
        myWdrNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        myivAdCity = findViewById(R.id.ivAdCity);
        myivAdCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WdrMainDashAct.this, FavouriteCitiesAct.class));
            }
        });
    }

    /**
     * Besides finding views, this creates the SPHandler and both preference handles that the
     * parsers, the searches and the location callback read. Everything that touches
     * myWdrSharedPreferenceHandler or mysharedPreferences depends on this having run first.
     */
    private void myWdr_initViews() {
        mysharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        myWdr_ivTodayIcon = findViewById(R.id.imageViewNewActivityTodayIcon);
        myWdr_ivWind = findViewById(R.id.ivWind);
        myWdr_ivHumidity = findViewById(R.id.ivHumidity);
        myWdr_ivPressure = findViewById(R.id.ivPressure);
        myWdr_ivSunrise = findViewById(R.id.ivSunrise);
        myWdr_ivSunset = findViewById(R.id.ivSunset);
        myWdr_tvTodayTemp = findViewById(R.id.tvTemparatureMain);
        myWdr_tvTodayCondition = findViewById(R.id.tvWeatherDescription);
        myWdr_tvTodayWind = findViewById(R.id.tvWindNewActivity);
        myWdr_tvTodayPressure = findViewById(R.id.tvPresureNewActivity);
        myWdr_tvTodayHumidity = findViewById(R.id.tvHumdityNewActivity);
        myWdr_tvTodaySunset = findViewById(R.id.tvSunSetNewActivity);
        myWdr_tvTodaySunrise = findViewById(R.id.tvSunRiseNewActivity);
        myWdr_tvTodayMinTemp = findViewById(R.id.tvWeatherMin);
        myWdr_tvTodayMaxTemp = findViewById(R.id.tvWeatherMax);
        myWdr_tvTodayWindDesc = findViewById(R.id.tvWindNewActivityDesc);
        myWdr_tvTodayFeelsLike = findViewById(R.id.tvTodayFeelsLike);
        myWdr_tvCityName = findViewById(R.id.tvCity);
        myWdr_tvTodayWindDeg = findViewById(R.id.tvWindDegNewActivity);
        myWdr_tvLastUpdate = findViewById(R.id.tvLastUpdate);
        myWdrRecyclerViewDaily = findViewById(R.id.recyclerView);
        myWdrRecyclerViewHourlyToday = findViewById(R.id.recyclerViewNewActivityHourly);
        myWdrRecyclerViewHourlyTomorrow = findViewById(R.id.recyclerViewTomorrowHourly);
        myWdrRecyclerViewHourlyLater = findViewById(R.id.recyclerViewLaterHourly);
        myWdr_layoutMain = (RelativeLayout) findViewById(R.id.layoutMain);
        myWdrSharedPreferenceHandler = new SPHandler(this);
        mylistItemCityNamePrefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

    }

    /**
     * Each list gets its own horizontal LinearLayoutManager, because a layout manager can be
     * attached to only one RecyclerView. setHasFixedSize tells each list that changes to its items
     * do not change its own size.
     */
    private void myWdr_setRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManagerNewActivityHourly = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManagerTomorrowHourly = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManagerLaterHourly = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerNewActivityHourly.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerTomorrowHourly.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerLaterHourly.setOrientation(LinearLayoutManager.HORIZONTAL);
        myWdrRecyclerViewDaily.setLayoutManager(linearLayoutManager);
        myWdrRecyclerViewHourlyToday.setLayoutManager(linearLayoutManagerNewActivityHourly);
        myWdrRecyclerViewHourlyTomorrow.setLayoutManager(linearLayoutManagerTomorrowHourly);
        myWdrRecyclerViewHourlyLater.setLayoutManager(linearLayoutManagerLaterHourly);
        myWdrRecyclerViewDaily.setHasFixedSize(true);
        myWdrRecyclerViewHourlyToday.setHasFixedSize(true);
        myWdrRecyclerViewHourlyTomorrow.setHasFixedSize(true);
        myWdrRecyclerViewHourlyLater.setHasFixedSize(true);
    }

    /**
     * Builds the API call from the string coordinates and the apiKey resource, and runs it
     * asynchronously. A failure only logs, so the screen keeps whatever it showed before, for
     * example the cached replay from onStart.
     */
    private void getData(String latitude, final String longitude) {
        ApiWeatherDataInterface myWeatherDataInterface = ApiClient.getRetrofit().create(ApiWeatherDataInterface.class);
        Call<WeatherData> myCall = myWeatherDataInterface.getCurrentWeatherData(latitude, longitude, getString(R.string.apiKey));
        myCall.enqueue(new Callback<WeatherData>() {
            @Override
            public void onResponse(Call<WeatherData> call, Response<WeatherData> response) {
                // The parsers read the keys that WeatherData serializes to. A null body, as on an
                // error response, becomes the text null; JSONObject rejects that, so each parser
                // returns JSON_EXCEPTION.
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                // The weekly parse must come first. parseCurrentJson calls Float.parseFloat on
                // myWdr_todayMin and myWdr_todayMax, which are empty until the daily block is
                // read. That throws NumberFormatException, which its JSONException handler does
                // not catch.
                parseWeeklyJson(json);
                parseCurrentJson(json, latitude, longitude);
                parseLongTermJson(json);
            }

            @Override
            public void onFailure(Call<WeatherData> call, Throwable t) {
                Log.i("****", "Failed = " + t.getMessage());
            }
        });
    }

    /**
     * Fills the current-conditions views from the current object. A cod of 404 returns
     * CITY_NOT_FOUND before any view is touched. A JSONException logs the raw string and returns
     * JSON_EXCEPTION, and views already set keep their new values.
     */
    private ParseResult parseCurrentJson(String jsonString, String latitude, String longitude) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if ("404".equals(jsonObject.optString("cod"))) {
                return ParseResult.CITY_NOT_FOUND;
            }

            JSONObject mainJsonObject = jsonObject.getJSONObject("current");

            // The default is the first entry of the dateFormatsValues array. The value custom
            // switches to the dateFormatCustom pattern, which also defaults to that first entry.
            String defaultDateFormat = getResources().getStringArray(R.array.dateFormatsValues)[0];
            String dateFormat = mysharedPreferences.getString("dateFormat", defaultDateFormat);
            if ("custom".equals(dateFormat)) dateFormat = mysharedPreferences.getString("dateFormatCustom", defaultDateFormat);
            // The stamp is the device time of parsing, not a time from the response. Replaying the
            // cache in onStart therefore shows the time of that replay. A custom pattern that is
            // not valid shows the error string, as the hourly rows do.
            String updateOn;
            try {
                updateOn = "Updated at: " + new SimpleDateFormat(dateFormat, Locale.ENGLISH).format(new Date());
            } catch (IllegalArgumentException e) {
                updateOn = "Updated at: " + getString(R.string.error_dateFormat);
            }

            //current weather
            float myWdr_todayPressure = Float.parseFloat(mainJsonObject.getString("pressure"));
            float myWdr_todayHumidity = Float.parseFloat(mainJsonObject.getString("humidity"));
            long myWdr_todaySunrise = Long.parseLong(mainJsonObject.getString("sunrise"));
            long myWdr_todaySunset = Long.parseLong(mainJsonObject.getString("sunset"));
            double myWdr_todayWind = Float.parseFloat(mainJsonObject.getString("wind_speed"));
            double myWdr_todayWindDeg = Double.parseDouble(mainJsonObject.getString("wind_deg"));
            float myWdr_feelsLike = Float.parseFloat(mainJsonObject.getString("feels_like"));
            float myWdr_todayTemp = Float.parseFloat(mainJsonObject.getString("temp"));
            // The degree is truncated to an int before the cardinal lookup, so 359.7 becomes 359.
            String myWdr_todayWindDirection = UnitConvertor.convertDegreeToCardinalDirection((int) myWdr_todayWindDeg);
            String myWdr_todayCondition = mainJsonObject.getJSONArray("weather").getJSONObject(0).getString("description");
            String conditionId = mainJsonObject.getJSONArray("weather").getJSONObject(0).getString("id");
            // The Beaufort name is taken from the raw API speed here, before convertWind changes
            // the value into the chosen display unit further down.
            String myWdr_windScale = UnitConvertor.getBeaufortName(myWdr_todayWind);

            float feelsLike = UnitConvertor.convertTemperature(myWdr_feelsLike, mysharedPreferences);
            myWdr_todayTemp = UnitConvertor.convertTemperature(myWdr_todayTemp, mysharedPreferences);
            // These are the raw values from the first daily entry. They are converted with the
            // same temperature preference as the current reading.
            float min = UnitConvertor.convertTemperature(Float.parseFloat(myWdr_todayMin), mysharedPreferences);
            float max = UnitConvertor.convertTemperature(Float.parseFloat(myWdr_todayMax), mysharedPreferences);
            // Round temperatures when integer display is enabled
            if (mysharedPreferences.getBoolean("temperatureInteger", false)) {
                // Math.round returns an int, which is stored back as a float. So 21.5 shows as 22,
                // or as 22.0 when displayDecimalZeroes is on.
                myWdr_todayTemp = Math.round(myWdr_todayTemp);
                feelsLike = Math.round(feelsLike);
                min = Math.round(min);
                max = Math.round(max);
            }

            float myWdr_todaypressure = UnitConvertor.convertPressure(myWdr_todayPressure, mysharedPreferences);
            // The icon is chosen from the condition id and the device's current hour, not the hour
            // of the reading.
            int id = Constants.setWeatherIcon(Integer.parseInt(conditionId), Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            String cityName = myWdrSharedPreferenceHandler.getCity();
            // A city of NOT_AVAILABLE is reverse-geocoded from the coordinate strings passed in.
            // If those strings don't parse, it is only logged and the city view keeps its old
            // text.
            if (cityName.equals(Constants.NOT_AVAILABLE)) {
                try {
                    cityName = Conversions.getCityNamebyLatLng(Double.parseDouble(latitude), Double.parseDouble(longitude), getApplicationContext());
                    myWdr_tvCityName.setText(cityName);
                } catch (NumberFormatException e) {
                    Log.d("Network: ", "Error");
                }
            } else {
                myWdr_tvCityName.setText(cityName);
            }
            myWdr_tvLastUpdate.setText(updateOn);
            myWdr_tvTodayWindDeg.setText("Direction: " + myWdr_todayWindDirection);
            myWdr_tvTodayCondition.setText(myWdr_todayCondition.toUpperCase());
            myWdr_tvTodayWindDesc.setText(myWdr_windScale);
            // The pattern 0.0 always keeps one decimal, while #.# drops a zero fraction. For
            // example, 20.0 shows as 20.0 or as 20, and 21.46 shows as 21.5 either way.
            if (mysharedPreferences.getBoolean("displayDecimalZeroes", false)) {

                myWdr_tvTodayTemp.setText(new DecimalFormat("0.0").format(myWdr_todayTemp) + " " +
                        mysharedPreferences.getString("unit", "°C"));
                myWdr_tvTodayFeelsLike.setText("Feels Like: " + new DecimalFormat("0.0").format(feelsLike) + " " +
                        mysharedPreferences.getString("unit", "°C"));
                myWdr_tvTodayMinTemp.setText(new DecimalFormat("0.0").format(min) + " " +
                        mysharedPreferences.getString("unit", "°C"));
                myWdr_tvTodayMaxTemp.setText(new DecimalFormat("0.0").format(max) + " " +
                        mysharedPreferences.getString("unit", "°C"));
            } else {
                myWdr_tvTodayTemp.setText(new DecimalFormat("#.#").format(myWdr_todayTemp) + " " +
                        mysharedPreferences.getString("unit", "°C"));
                myWdr_tvTodayFeelsLike.setText("Feels Like: " + new DecimalFormat("#.#").format(feelsLike) + " " +
                        mysharedPreferences.getString("unit", "°C"));
                myWdr_tvTodayMinTemp.setText(new DecimalFormat("#.#").format(min) + " " +
                        mysharedPreferences.getString("unit", "°C"));
                myWdr_tvTodayMaxTemp.setText(new DecimalFormat("#.#").format(max) + " " +
                        mysharedPreferences.getString("unit", "°C"));

            }

            // sunrise and sunset are Unix seconds, so they are multiplied by 1000 to get
            // milliseconds. They are formatted in the device's default locale and time zone.
            myWdr_tvTodaySunrise.setText("Sunrise: " + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(myWdr_todaySunrise * 1000L)));
            myWdr_tvTodaySunset.setText("Sunset: " + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(myWdr_todaySunset * 1000L)));

            myWdr_todayWind = UnitConvertor.convertWind(myWdr_todayWind, mysharedPreferences);
            // The speed is converted to the chosen unit just before display. The unit label goes
            // through localize, with m/s as the fallback.
            myWdr_tvTodayWind.setText("Wind: " + new DecimalFormat("0.0").format(myWdr_todayWind) + " " + localize(mysharedPreferences, "speedUnit", "m/s"));
            myWdr_tvTodayPressure.setText("Pressure: " + new DecimalFormat("0.0").format(myWdr_todaypressure) + " " + localize(mysharedPreferences,
                    "pressureUnit", "hPa"));

            // The humidity was parsed as a float, so a value of 65 shows as 65.0.
            myWdr_tvTodayHumidity.setText("Humidity: " + String.valueOf(myWdr_todayHumidity));
            myWdr_ivTodayIcon.setBackgroundResource(id);
            //start animation
            AnimationDrawable animate = (AnimationDrawable) myWdr_ivTodayIcon.getBackground();
            AnimationDrawable mySunsetAnim = (AnimationDrawable) myWdr_ivSunset.getBackground();
            AnimationDrawable mySunriseAnim = (AnimationDrawable) myWdr_ivSunrise.getBackground();
            AnimationDrawable myPressureAnim = (AnimationDrawable) myWdr_ivPressure.getBackground();
            AnimationDrawable myHumidityAnim = (AnimationDrawable) myWdr_ivHumidity.getBackground();
            AnimationDrawable myWindAnim = (AnimationDrawable) myWdr_ivWind.getBackground();
            // Animations start only when all six backgrounds are present. If any one is missing,
            // none of them start.
            if (animate != null && mySunsetAnim != null && mySunriseAnim != null && myPressureAnim != null && myHumidityAnim != null && myWindAnim != null) {
                animate.start();
                mySunsetAnim.start();
                mySunriseAnim.start();
                myPressureAnim.start();
                myHumidityAnim.start();
                myWindAnim.start();
            }

        } catch (JSONException e) {
            Log.i("***JSONException Data", jsonString);

            e.printStackTrace();
            return ParseResult.JSON_EXCEPTION;
        }
        return ParseResult.OK;
    }

    /**
     * Builds one Weather row per daily entry for the horizontal daily list. It also records
     * today's min and max from the first entry, both in fields and in SPHandler, and caches the
     * whole JSON string.
     */
    private ParseResult parseWeeklyJson(String JsonStringForWeek) {
        try {
            ArrayList<Weather> mylistForWeeklyRecyclerView = new ArrayList<>();
            JSONObject jsonObjectWeek = new JSONObject(JsonStringForWeek);

            if ("404".equals(jsonObjectWeek.optString("cod"))) {
                return ParseResult.CITY_NOT_FOUND;
            }

            JSONArray dailyWeatherDataForWeeklyRecyclerView = jsonObjectWeek.getJSONArray("daily");

            for (int i = 0; i < dailyWeatherDataForWeeklyRecyclerView.length(); i++) {
                Weather myWeek = new Weather();
                JSONObject objectWeek = dailyWeatherDataForWeeklyRecyclerView.getJSONObject(i);
                // dt is Unix seconds. It is kept as a string on the row, and the adapter or detail
                // screen works with it from there.
                myWeek.setDate(String.valueOf(objectWeek.getInt("dt")));

                JSONObject temp = objectWeek.getJSONObject("temp");
                myWeek.setTemperature(temp.getString("day"));
                // The first daily entry holds today's min/max
                if (i == 0) {
                    myWdr_todayMin = temp.getString("min");
                    myWdr_todayMax = temp.getString("max");
                    myWdrSharedPreferenceHandler.setMinTemp(myWdr_todayMin);
                    myWdrSharedPreferenceHandler.setMaxTemp(myWdr_todayMax);
                }

                myWeek.setWind(objectWeek.getString("wind_speed"));
                myWeek.setWindDirectionDegree(objectWeek.getDouble("wind_deg"));
                myWeek.setPressure(objectWeek.getString("pressure"));
                myWeek.setHumidity(objectWeek.getString("humidity"));
                myWeek.setDescription(objectWeek.optJSONArray("weather").getJSONObject(0).getString("description"));
                String id = objectWeek.optJSONArray("weather").getJSONObject(0).getString("id");

                myWeek.setId(id);
                // Appending 000 turns seconds into milliseconds, so a dt of 3600 becomes 3600000.
                // The icon then depends on the local hour of that entry.
                String tempTime = objectWeek.getInt("dt") + "000";
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(tempTime));
                int idIcon = Constants.setWeatherIcon(Integer.parseInt(id), cal.get(Calendar.HOUR_OF_DAY));
                myWeek.setIconId(idIcon);
                mylistForWeeklyRecyclerView.add(myWeek);
                // A new adapter is built and attached on every iteration. After the loop, the list
                // shows the adapter from the last pass, which holds every row.
                WeeklyDataAdapter myWeeklyDataAdapter = new WeeklyDataAdapter(getApplicationContext(), mylistForWeeklyRecyclerView);
                myWdrRecyclerViewDaily.setAdapter(myWeeklyDataAdapter);
                myWeeklyDataAdapter.notifyDataSetChanged();
            }
            // The cache is written only after every daily entry has parsed. A JSONException
            // partway through leaves the previous cache in place for onStart.
            myWdrSharedPreferenceHandler.setLongTermWeather(JsonStringForWeek);
        } catch (JSONException e) {
            Log.i("***JSONException Data", JsonStringForWeek);

            e.printStackTrace();
            return ParseResult.JSON_EXCEPTION;
        }
        return ParseResult.OK;
    }

    /**
     * Splits the hourly entries into today, tomorrow and later lists by the local calendar day,
     * and shows each list in its own strip. It has the same 404 and JSONException results as the
     * other parsers.
     */
    public ParseResult parseLongTermJson(String jsonLongTermData) {
        try {

            JSONObject longTermJsonObject = new JSONObject(jsonLongTermData);
            if ("404".equals(longTermJsonObject.optString("cod"))) {
                return ParseResult.CITY_NOT_FOUND;
            }

            ArrayList<Weather> hourlyDataForTodayRecycleView = new ArrayList<>();
            ArrayList<Weather> hourlyDataForTomorrowRecycleView = new ArrayList<>();
            ArrayList<Weather> hourlyDataForLaterRecycleView = new ArrayList<>();
            JSONArray longTermJsonList = longTermJsonObject.getJSONArray("hourly");
            for (int i = 0; i < longTermJsonList.length(); i++) {
                Weather myWeather = new Weather();
                JSONObject longTermJsonObjectList = longTermJsonList.getJSONObject(i);
                myWeather.setDate(String.valueOf(longTermJsonObjectList.getInt("dt")));

                myWeather.setTemperature(longTermJsonObjectList.getString("temp"));
                myWeather.setWind(longTermJsonObjectList.getString("wind_speed"));
                myWeather.setWindDirectionDegree(longTermJsonObjectList.getDouble("wind_deg"));
                myWeather.setPressure(longTermJsonObjectList.getString("pressure"));
                myWeather.setHumidity(longTermJsonObjectList.getString("humidity"));
                myWeather.setDescription(longTermJsonObjectList.optJSONArray("weather").getJSONObject(0).getString("description"));
                String id = longTermJsonObjectList.optJSONArray("weather").getJSONObject(0).getString("id");
                myWeather.setId(id);

                String tempTime = longTermJsonObjectList.getInt("dt") + "000";
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(tempTime));
                int idIcon = Constants.setWeatherIcon(Integer.parseInt(id), cal.get(Calendar.HOUR_OF_DAY));
                myWeather.setIconId(idIcon);

                // now is read again for each entry. With now on day 100 of a 365-day year, an
                // entry on day 101 goes to tomorrow (100 % 365 + 1) and one on day 102 goes to
                // later.
                Calendar now = Calendar.getInstance();
                // Entries are bucketed by local calendar day. The same DAY_OF_YEAR as now is
                // today, the next number (1 after the year's last day) is tomorrow, and anything
                // else goes to later.
                if (cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR))
                    hourlyDataForTodayRecycleView.add(myWeather);
                else if (cal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) % now.getActualMaximum(Calendar.DAY_OF_YEAR) + 1)
                    hourlyDataForTomorrowRecycleView.add(myWeather);
                else
                    hourlyDataForLaterRecycleView.add(myWeather);

                // All three adapters are rebuilt on each entry. After the loop, each strip shows
                // the complete bucket from the last pass.
                HourlyDataAdapter myTodayAdapter = new HourlyDataAdapter(hourlyDataForTodayRecycleView, getApplicationContext());
                HourlyDataAdapter myTomorrowAdapter = new HourlyDataAdapter(hourlyDataForTomorrowRecycleView, getApplicationContext());
                HourlyDataAdapter myLaterAdapter = new HourlyDataAdapter(hourlyDataForLaterRecycleView, getApplicationContext());

                myWdrRecyclerViewHourlyToday.setAdapter(myTodayAdapter);
                myWdrRecyclerViewHourlyTomorrow.setAdapter(myTomorrowAdapter);
                myWdrRecyclerViewHourlyLater.setAdapter(myLaterAdapter);

                myTodayAdapter.notifyDataSetChanged();
                myTomorrowAdapter.notifyDataSetChanged();
                myLaterAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            Log.i("***JSONException Data", jsonLongTermData);
            e.printStackTrace();
            return ParseResult.JSON_EXCEPTION;
        }
        return ParseResult.OK;
    }

    public void myWdr_gotoHome(View view) {
        startActivity(new Intent(getApplicationContext(), WdrSettingsAct.class));
    }

    /**
     * A loaded interstitial is shown instead of opening the map; the map then opens from
     * onAdClosed. If no ad is loaded, the map opens at once.
     */
    public void myWdr_GotoMapsActivity(View view) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            try {
                startActivity(new Intent(getApplicationContext(), WdrMapAct.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This replaces the listener set in initInterstitial. From then on, closing any
        // interstitial both reloads it and opens WdrMapAct.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    requestNewInterstitial();
                    startActivity(new Intent(getApplicationContext(), WdrMapAct.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void Wdr_GotoGraphActivity(View view) {
        startActivity(new Intent(WdrMainDashAct.this, WdrGraphAct.class));
    }

    /**
     * Resolves a saved city name to coordinates and fetches its forecast. It reads
     * mylistItemCityNamePrefs and myWdrSharedPreferenceHandler, so it must run after
     * myWdr_initViews.
     */
    public void mySearchCity() {
        String cityName = myWdrSharedPreferenceHandler.getCity();
        // A cityName saved in MyPrefsFile wins; the SPHandler city is only the fallback.
        cityName = mylistItemCityNamePrefs.getString("cityName", cityName);

        // An empty name skips everything. A name that does not geocode shows only a one-second
        // Loading alert and leaves the stored coordinates unchanged.
        if (!cityName.isEmpty()) {
            String cityCoordinate[] = Conversions.getCityLatitude(getApplicationContext(), cityName);
            if (cityCoordinate != null) {
                String latitude = cityCoordinate[0];
                String longitude = cityCoordinate[1];
                // The coordinates and name are stored before the fetch. Refresh, onStart and
                // parseCurrentJson then all use this city.
                myWdrSharedPreferenceHandler.setLatitude(latitude);
                myWdrSharedPreferenceHandler.setLongitude(longitude);
                myWdrSharedPreferenceHandler.setCity(cityName);
                getData(latitude, longitude);
                getData(myWdrSharedPreferenceHandler.getLatitude(), myWdrSharedPreferenceHandler.getLongitude());
            } else {
                Alerter.create(WdrMainDashAct.this)
                        .setTitle("Please Wait")
                        .setText("Loading...")
                        .setDuration(1000)
                        .setIcon(R.drawable.sad)
                        .setBackgroundColorRes(R.color.colorPrimary)
                        .show();
            }
        }
    }


    /**
     * Asks for a city in a single-line text dialog and, on OK, geocodes it the same way as
     * mySearchCity. setCancelable(false) leaves OK and Cancel as the ways to close it.
     */
    public void Wdr_SearchCity(View view) {
        AlertDialog.Builder myBuilder = new AlertDialog.Builder(this);
        myBuilder.setTitle(getString(R.string.search_title));
        final EditText myWdr_inputText = new EditText(this);
        myWdr_inputText.setInputType(InputType.TYPE_CLASS_TEXT);
        myWdr_inputText.setMaxLines(1);
        myWdr_inputText.setSingleLine(true);
        myBuilder.setView(myWdr_inputText, 32, 0, 32, 0);
        myBuilder.setCancelable(false);
        myBuilder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String cityName = myWdr_inputText.getText().toString();
                // Empty input closes the dialog without any effect.
                if (!cityName.isEmpty()) {
                    String cityCoordinate[] = Conversions.getCityLatitude(getApplicationContext(), cityName);
                    if (cityCoordinate != null) {
                        String latitude = cityCoordinate[0];
                        String longitude = cityCoordinate[1];

                        myWdrSharedPreferenceHandler.setLatitude(latitude);
                        myWdrSharedPreferenceHandler.setLongitude(longitude);
                        // The typed text is saved as the city, so parseCurrentJson shows it
                        // exactly as typed rather than a geocoded name.
                        myWdrSharedPreferenceHandler.setCity(cityName);

                        getData(latitude, longitude);
                        myWdrNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                        myWdrNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    } else {
                        // When geocoding fails, a toast and an alert are shown, and the stored
                        // coordinates and city stay unchanged.
                        Toast.makeText(WdrMainDashAct.this, "search result ", Toast.LENGTH_SHORT).show();
                        Alerter.create(WdrMainDashAct.this).setTitle("Searching Result").setText("can't find this location!").setDuration(1500).setIcon(R.drawable.sad).setBackgroundColorRes(R.color.colorPrimary).show();
                        myWdrNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                        myWdrNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                }
            }
        });
        myBuilder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        myBuilder.show();
    }

    /**
     * Fetches again for the stored coordinates and scrolls back to the top.
     */
    public void myWdr_RefreshData(View view) {
        getData(myWdrSharedPreferenceHandler.getLatitude(), myWdrSharedPreferenceHandler.getLongitude());
        myWdrNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        myWdrNestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                myWdrNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // removeUpdates drops this listener from every provider it was registered with, so
            // after this fix no further fixes are requested.
            myWdrLocationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Log.i("****LocationManager",
                    "Error while trying to stop listening for location updates. This is probably a permissions issue",
                    e);
        }
        Log.i("****LOCATION (" + location.getProvider().toUpperCase() + ")",
                location.getLatitude() + ", " + location.getLongitude());

        double lat = location.getLatitude();
        double lon = location.getLongitude();
        // The coordinates are stored as strings made by concatenation. getData and SPHandler work
        // with strings throughout.
        myWdrSharedPreferenceHandler.setLatitude(lat + "");
        myWdrSharedPreferenceHandler.setLongitude(lon + "");
        myWdrSharedPreferenceHandler.setCurrentLatitude(lat + "");
        myWdrSharedPreferenceHandler.setCurrentLongitude(lon + "");
        // This city replaces any earlier one, including a typed search. parseCurrentJson then
        // shows it as stored.
        String cityName = Conversions.getCityNamebyLatLng(lat, lon, getApplicationContext());
        myWdrSharedPreferenceHandler.setCity(cityName);
        // The fetch happens only while currLoc is 1. Resetting it means a late second fix still
        // updates the stored values but does not fetch again.
        if (currLoc == 1) {
            getData(lat + "", lon + "");
            currLoc = 0;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A request still waiting for its first fix would keep this activity alive.
        if (myWdrLocationManager != null) myWdrLocationManager.removeUpdates(this);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        String latitude = myWdrSharedPreferenceHandler.getLatitude();
        String longitude = myWdrSharedPreferenceHandler.getLongitude();
        String jsonString = myWdrSharedPreferenceHandler.getLongTermWeather();
        // The cache is written by parseWeeklyJson. The replay runs the weekly parse first for the
        // same min and max reason as getData.
        if (!jsonString.isEmpty()) {
            parseWeeklyJson(jsonString);
            parseCurrentJson(jsonString, latitude, longitude);
            parseLongTermJson(jsonString);
        }
        // The default coordinates are fetched but never stored. This repeats on each start until a
        // search, a saved city or a location fix stores real coordinates.
        if (latitude.equals(Constants.NOT_AVAILABLE) && longitude.equals(Constants.NOT_AVAILABLE)) {
            getData(Constants.DEFAULT_LAT, Constants.DEFAULT_LON);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back opens the main dashboard and this activity is
        // not finished.
        startActivity(new Intent(getApplicationContext(), MainDashboard_nvN.class));
    }

    private String localize(SharedPreferences prefs, String prefKey, String defaultValue) {
        return localize(prefs, this, prefKey, defaultValue);
    }

    /**
     * Replaces anything in the container with a fresh adaptive banner, sized by getAdSize and
     * loaded in the background.
     */
    private void AASAdmobAdaptive() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Replace ad container with new ad view.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        // Start loading the ad in the background.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an adaptive banner size for the container width converted from pixels to dp. For
     * example, 1080 px at density 2.75 gives 392.7, which is cast to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float adWidth = frameLayout.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, (int) (adWidth / density));
    }

    /**
     * Creates the interstitial, reloads it whenever it is closed, and starts the first load.
     * myWdr_GotoMapsActivity later replaces this listener.
     */
    public void initInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    /**
     * Starts loading a fresh interstitial. isLoaded in myWdr_GotoMapsActivity is true only once a
     * load has finished.
     */
    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    myWdr_GetCityWithLocation();
                    getData(myWdrSharedPreferenceHandler.getLatitude(), myWdrSharedPreferenceHandler.getLongitude());
                    // The intent is started as a new instance on top of this one. The current
                    // instance is not finished.
                    startActivity(getIntent());
                } else {
                    // On denial from API 23 up, an OK/Cancel dialog is shown while the permission
                    // is still missing, and OK asks again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED) {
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
                }
                break;
        }
    }

    /**
     * Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(WdrMainDashAct.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Requests location updates when fine location is granted and at least one of the network or
     * GPS providers is enabled. onLocationChanged then stores the first fix and fetches its
     * forecast.
     */
    void myWdr_GetCityWithLocation() {
        myWdrLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission unless a rationale should be shown first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // This uses request code 1, not PERMISSION_REQUEST_CODE. When a rationale is due,
                // nothing is requested or shown.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_ACCESS_FINE_LOCATION);
            }
        } else {
            // With no location provider enabled, only log it.
            if (!myWdrLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !myWdrLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Log.i("Setting : ", "messaGe");
            } else {
                // Request location updates from every enabled provider; the first fix fetches its
                // forecast.
                currLoc = 1;
                // Both providers may be registered with zero minimum time and distance. The first
                // fix from either one removes both registrations in onLocationChanged.
                if (myWdrLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    myWdrLocationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 0, 0, this);
                }
                if (myWdrLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    myWdrLocationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 0, 0, this);
                }
            }
        }
    }
}
