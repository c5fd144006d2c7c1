/*
 * Shows the details of one day from a stored multi-day forecast. onCreate inflates the layout,
 * binds the views and preference handles through myWdr_initViews, starts a native ad load and sets
 * up the loading spinner. onStart then reads the chosen day index from the launching Intent and
 * the cached forecast JSON, and passes both to parseLongTermJson. That method extracts the day's
 * values, converts them to the units in the default shared preferences, writes the text views and
 * starts the icon animations. The fields set in myWdr_initViews must exist before onStart runs,
 * which the activity lifecycle guarantees because onCreate comes first.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.Constants;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.NativeLoader;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.ParseResult;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WdrWeeklyDetailAct extends AppCompatActivity {

    RelativeLayout myWdr_layoutMain;
    ImageView myWdr_ivTodayIcon, myWdr_ivWind, myWdr_ivHumidity, myWdr_ivPressure, myWdr_ivSunrise, myWdr_ivSunset;
    TextView myWdr_tvTodayDate, myWdr_tvTodayCondition, myWdr_tvTodayWind, myWdr_tvTodayWindDeg
            , myWdr_tvTodayMinTemp, myWdr_tvTodayMaxTemp, myWdr_tvTodayTemp
            , myWdr_tvTodayWindDesc, myWdr_tvTodayPressure, myWdr_tvTodayHumidity, myWdr_tvTodaySunrise
            , myWdr_tvTodaySunset, myWdr_tvTodayFeelsLike;
    /**
     * Wraps application storage; onStart reads the cached long-term forecast string from it.
     */
    SPHandler myWdr_sharedPreferenceHandler;
    /**
     * Default shared preferences that supply every display setting read in parseLongTermJson:
     * units, rounding, decimal zeroes and date format.
     */
    SharedPreferences myWdr_sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before myWdr_initViews, because every findViewById there
        // looks up ids in this layout.
        setContentView(R.layout.weekly_wrd_act_layout);
        myWdr_initViews();
        // The two device ids go into the ad request. The same request is then handed to
        // NativeLoader to fill the large native ad slot.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C09C3EC7E162ECC90A372C92FC9341E3")
                .build();

        // The completion listener is empty, so nothing waits for initialization before the native
        // ad request below is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        NativeLoader nativeLoader = new NativeLoader();
        nativeLoader.refreshNativeLargeAd_240(this, this, adRequest);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        FadingCircle fadingCircle = new FadingCircle();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The animated FadingCircle spinner is attached only when there is an active network.
        // Without a connection, the progress bar is hidden entirely.
        if (cm.getActiveNetworkInfo() != null) {
            progressBar.setIndeterminateDrawable(fadingCircle);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // "POSITION" is the index into the forecast's "daily" array. A missing extra falls back to
        // 0, the first entry.
        int myWdrPosition = getIntent().getIntExtra("POSITION", 0);
        // The forecast is re-read and re-parsed on every onStart, so returning to the activity
        // redraws it from the current cached data and preferences. An empty string skips parsing
        // and leaves the views as inflated.
        String weatherData = myWdr_sharedPreferenceHandler.getLongTermWeather();
        if (!weatherData.isEmpty()) {
            parseLongTermJson(weatherData, myWdrPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void myWdr_initViews() {
        myWdr_layoutMain = (RelativeLayout) findViewById(R.id.relativeLayout);
        myWdr_sharedPreferenceHandler = new SPHandler(getApplicationContext());
        myWdr_ivTodayIcon = (ImageView) findViewById(R.id.imageViewNewActivityTodayIcon);
        myWdr_ivWind = (ImageView) findViewById(R.id.ivWind);
        myWdr_tvTodayDate = (TextView) findViewById(R.id.tvWeeklyDetailDate);
        myWdr_tvTodayWindDeg = (TextView) findViewById(R.id.tvWindDegNewActivity);
        myWdr_ivHumidity = (ImageView) findViewById(R.id.ivHumidity);
        myWdr_ivPressure = (ImageView) findViewById(R.id.ivPressure);
        myWdr_ivSunrise = (ImageView) findViewById(R.id.ivSunrise);
        myWdr_ivSunset = (ImageView) findViewById(R.id.ivSunset);
        myWdr_tvTodayTemp = (TextView) findViewById(R.id.tvTemparatureMain);
        myWdr_tvTodayCondition = (TextView) findViewById(R.id.tvWeatherDescription);
        myWdr_tvTodayWind = (TextView) findViewById(R.id.tvWindNewActivity);
        myWdr_tvTodayPressure = (TextView) findViewById(R.id.tvPresureNewActivity);
        myWdr_tvTodayHumidity = (TextView) findViewById(R.id.tvHumdityNewActivity);
        myWdr_tvTodaySunset = (TextView) findViewById(R.id.tvSunSetNewActivity);
        myWdr_tvTodaySunrise = (TextView) findViewById(R.id.tvSunRiseNewActivity);
        myWdr_tvTodayMinTemp = (TextView) findViewById(R.id.tvWeatherMin);
        myWdr_tvTodayMaxTemp = (TextView) findViewById(R.id.tvWeatherMax);
        myWdr_tvTodayWindDesc = (TextView) findViewById(R.id.tvWindNewActivityDesc);
        myWdr_tvTodayFeelsLike = (TextView) findViewById(R.id.tvTodayFeelsLike);
        myWdr_sp = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Returns CITY_NOT_FOUND when the stored response carries cod "404", JSON_EXCEPTION when any
     * expected key or the index is missing, and OK after the views are filled. All JSON reads
     * happen before the first setText, so a JSONException leaves the screen unchanged.
     */
    public ParseResult parseLongTermJson(String rawJSON, int myWdrPosition) {
        JSONObject json;
        JSONArray array;
        JSONObject dayForecast;
        JSONObject temp;
        float dayTemp;
        float minTemp;
        float maxTemp;

        long sunrise;
        long sunset;

        float pressure;
        float humidity;
        double windSpeed;
        double windDirection;
        float feelsLikeTemp;
        String direction, windScale;

        try {
            json = new JSONObject(rawJSON);
            // The "404" check runs before "daily" is touched, because a not-found response has no
            // daily array.
            if ("404".equals(json.optString("cod"))) {
                return ParseResult.CITY_NOT_FOUND;
            }

            array = json.getJSONArray("daily");
            // An index outside the array throws JSONException, which is caught below and reported
            // as JSON_EXCEPTION.
            dayForecast = array.getJSONObject(myWdrPosition);

            dayForecast.getInt("dt");

            temp = dayForecast.getJSONObject("temp");
            // Numeric fields are read with getString and then parsed, so a JSON number such as
            // 21.4 becomes the string "21.4" and then the float 21.4.
            dayTemp = Float.parseFloat(temp.getString("day"));
            minTemp = Float.parseFloat(temp.getString("min"));
            maxTemp = Float.parseFloat(temp.getString("max"));
            sunrise = Long.parseLong(dayForecast.getString("sunrise"));
            sunset = Long.parseLong(dayForecast.getString("sunset"));

            pressure = Float.parseFloat(dayForecast.getString("pressure"));
            humidity = Float.parseFloat(dayForecast.getString("humidity"));
            windSpeed = Double.parseDouble(dayForecast.getString("wind_speed"));
            windDirection = Double.parseDouble(dayForecast.getString("wind_deg"));
            feelsLikeTemp = Float.parseFloat(dayForecast.getJSONObject("feels_like").getString("day"));

            // The degree value is truncated before conversion, so 247.9 becomes 247. The Beaufort
            // name is taken from the raw speed, before any unit conversion.
            direction = UnitConvertor.convertDegreeToCardinalDirection((int) windDirection);
            windScale = UnitConvertor.getBeaufortName(windSpeed);
            String description = dayForecast.getJSONArray("weather").getJSONObject(0).getString("description");
            int conditionId = Integer.parseInt(dayForecast.getJSONArray("weather").getJSONObject(0).getString("id"));

            // The icon depends on the condition id and the device's current hour, not on the
            // forecast day's own timestamp.
            int iconId = Constants.setWeatherIcon(conditionId, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

            // Each temperature is converted with the unit setting first. Optional rounding then
            // applies to the converted value, so 21.6 in the chosen unit becomes 22.0.
            feelsLikeTemp = UnitConvertor.convertTemperature(feelsLikeTemp, myWdr_sp);
            dayTemp = UnitConvertor.convertTemperature(dayTemp, myWdr_sp);
            minTemp = UnitConvertor.convertTemperature(minTemp, myWdr_sp);
            maxTemp = UnitConvertor.convertTemperature(maxTemp, myWdr_sp);
            if (myWdr_sp.getBoolean("temperatureInteger", false)) {
                dayTemp = Math.round(dayTemp);
                feelsLikeTemp = Math.round(feelsLikeTemp);
                minTemp = Math.round(minTemp);
                maxTemp = Math.round(maxTemp);
            }

            TimeZone tz = TimeZone.getDefault();
            Weather weather = new Weather();

            // The fallback pattern is the first entry of dateFormatsValues. A custom pattern is
            // used only when the "dateFormat" preference is exactly "custom"; otherwise the fixed
            // "MMMM dd,yyyy" pattern is used.
            String defaultFormat = getResources().getStringArray(R.array.dateFormatsValues)[0];
            String customFormat = "MMMM dd,yyyy";
            if ("custom".equals(myWdr_sp.getString("dateFormat", defaultFormat))) {
                customFormat = myWdr_sp.getString("dateFormatCustom", defaultFormat);
            }

            // Pressure is converted here but only formatted further down.
            pressure = UnitConvertor.convertPressure(pressure, myWdr_sp);

            weather.setDate(String.valueOf(dayForecast.getInt("dt")));
            // The Weather object receives the date and the speed before convertWind runs, so it
            // holds the unconverted value when it is later passed to getDirecWind.
            weather.setWind(windSpeed + "");
            windSpeed = UnitConvertor.convertWind(windSpeed, myWdr_sp);
            String formattedDate;
            try {
                // The weekday name uses the default time zone and is prefixed to the date in the
                // selected pattern. A malformed custom pattern makes the SimpleDateFormat
                // constructor throw IllegalArgumentException, which shows the error string
                // instead.
                SimpleDateFormat forecastDateFormat = new SimpleDateFormat("EEEE");
                forecastDateFormat.setTimeZone(tz);
                formattedDate = forecastDateFormat.format(weather.getDate()) + " " + new SimpleDateFormat(customFormat).format(weather.getDate());
            } catch (IllegalArgumentException ex) {
                formattedDate = getResources().getString(R.string.error_dateFormat);
            }
            myWdr_tvTodayDate.setText(formattedDate);
            myWdr_tvTodayWindDeg.setText("Direction: " + direction);
            myWdr_tvTodayCondition.setText(description.toUpperCase());
            myWdr_tvTodayWindDesc.setText(windScale);
            // "0.0" always prints one decimal, so 22 becomes "22.0". "#.#" drops a zero decimal,
            // so 22 becomes "22" while 21.64 becomes "21.6". The unit suffix comes from the "unit"
            // preference and defaults to °C.
            if (myWdr_sp.getBoolean("displayDecimalZeroes", false)) {
                myWdr_tvTodayTemp.setText(new DecimalFormat("0.0").format(dayTemp) + " " + myWdr_sp.getString("unit", "°C"));
                myWdr_tvTodayFeelsLike.setText("Feels Like: " + new DecimalFormat("0.0").format(feelsLikeTemp) + " " + myWdr_sp.getString("unit", "°C"));
                myWdr_tvTodayMinTemp.setText(new DecimalFormat("0.0").format(minTemp) + " " + myWdr_sp.getString("unit", "°C"));
                myWdr_tvTodayMaxTemp.setText(new DecimalFormat("0.0").format(maxTemp) + " " + myWdr_sp.getString("unit", "°C"));
            } else {
                myWdr_tvTodayTemp.setText(new DecimalFormat("#.#").format(dayTemp) + " " + myWdr_sp.getString("unit", "°C"));
                myWdr_tvTodayFeelsLike.setText("Feels Like: " + new DecimalFormat("#.#").format(feelsLikeTemp) + " " + myWdr_sp.getString("unit", "°C"));
                myWdr_tvTodayMinTemp.setText(new DecimalFormat("#.#").format(minTemp) + " " + myWdr_sp.getString("unit", "°C"));
                myWdr_tvTodayMaxTemp.setText(new DecimalFormat("#.#").format(maxTemp) + " " + myWdr_sp.getString("unit", "°C"));
            }
            // Sunrise and sunset are epoch seconds, so they are multiplied by 1000 to give the
            // milliseconds Date expects. For example, 1700000000 becomes 1700000000000. The time
            // is shown in 12-hour form with AM/PM.
            myWdr_tvTodaySunrise.setText("Sunrise: " + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(sunrise * 1000)));
            myWdr_tvTodaySunset.setText("Sunset: " + new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(sunset * 1000)));
            // The unit labels are localized through WdrMainDashAct using the speedUnit and
            // pressureUnit preferences, defaulting to m/s and hPa. The direction text comes from
            // the Weather object filled above.
            myWdr_tvTodayWind.setText("Wind: " + new DecimalFormat("0.0").format(windSpeed) + " " + WdrMainDashAct.localize(myWdr_sp, getApplicationContext(), "speedUnit", "m/s") + " " + WdrMainDashAct.getDirecWind(myWdr_sp, getApplicationContext(), weather));
            myWdr_tvTodayPressure.setText("Pressure: " + new DecimalFormat("0.0").format(pressure) + " " + WdrMainDashAct.localize(myWdr_sp, getApplicationContext(), "pressureUnit", "hPa"));
            myWdr_tvTodayHumidity.setText("Humidity: " + String.valueOf(humidity));
            // The icon is set as the background, not the image source, so that getBackground below
            // returns the animation drawable.
            myWdr_ivTodayIcon.setBackgroundResource(iconId);

            // Each cast assumes that the view's background resource is an animation list.
            AnimationDrawable iconAnimation = (AnimationDrawable) myWdr_ivTodayIcon.getBackground();

            AnimationDrawable sunsetAnimation = (AnimationDrawable) myWdr_ivSunset.getBackground();
            AnimationDrawable sunriseAnimation = (AnimationDrawable) myWdr_ivSunrise.getBackground();
            AnimationDrawable pressureAnimation = (AnimationDrawable) myWdr_ivPressure.getBackground();
            AnimationDrawable humidityAnimation = (AnimationDrawable) myWdr_ivHumidity.getBackground();
            AnimationDrawable windAnimation = (AnimationDrawable) myWdr_ivWind.getBackground();

            // Either every animation starts or none does: a single null background prevents all
            // six from starting.
            if (iconAnimation != null && sunsetAnimation != null && sunriseAnimation != null && pressureAnimation != null && humidityAnimation != null && windAnimation != null) {
                iconAnimation.start();

                sunsetAnimation.start();
                sunriseAnimation.start();
                pressureAnimation.start();
                humidityAnimation.start();
                windAnimation.start();
            }
        } catch (JSONException e) {
            // The whole raw JSON is logged to help trace which key or index was missing.
            Log.i("***JSONException Data", rawJSON);
            e.printStackTrace();
            return ParseResult.JSON_EXCEPTION;
        }
        return ParseResult.OK;
    }
}
