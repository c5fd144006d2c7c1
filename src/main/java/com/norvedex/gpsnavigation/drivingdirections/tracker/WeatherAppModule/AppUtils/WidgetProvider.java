/*
 * Draws the home screen weather widget from weather JSON and values kept through SPHandler.
 * onUpdate builds a RemoteViews for the widget layout, has parseCurrentJson fill in temperatures,
 * city, description, icon, background and update time, and pushes the result to every instance of
 * this provider. onReceive first lets the base class dispatch widget broadcasts, which is how
 * onUpdate is reached. It then attaches, on every broadcast, a tap that opens WdrMainDashAct
 * through a partial update. Temperatures pass through UnitConvertor and the preferences
 * temperatureInteger, displayDecimalZeroes and unit before being shown.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A home screen widget provider.  A subclass of {@link AppWidgetProvider} that
 * shows the saved current weather.
 */
public class WidgetProvider extends AppWidgetProvider {

    private static final String REFRESH_CLICKED = "refreshWidget";

    /**
     * The appWidgetIds argument is not read: all instances are addressed together through the
     * provider's ComponentName.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);

        //#### Create The RemoteViews Object For The WidgetLayout
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.extensive_widget_layout);

        //#### Get Current Weather SharePref
        String currentWeatherJson = new SPHandler(context).getLongTermWeather();
        //####### Parse Current Weather
        parseCurrentJson(currentWeatherJson, appWidgetManager,
                thisWidget, remoteViews,
                context);

        // Pushes the views a second time after parseCurrentJson. When parsing returned early on a
        // 404 code or a JSONException, no text was set, so the widget shows the layout's own
        // content. A NumberFormatException from parsing skips this line.
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatches standard widget broadcasts, such as updates, to onUpdate, so the weather is
        // drawn before the tap is attached below.
        super.onReceive(context, intent);

        // Allows network access on the thread running this receiver, which is the main thread. The
        // policy stays set for later work there, but onUpdate, reached through super.onReceive
        // above, already ran before it for this broadcast.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitNetwork()
                .build();
        StrictMode.setThreadPolicy(policy);

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.extensive_widget_layout);
        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);


        SPHandler spHandler = new SPHandler(context);
        String currentWeatherJson = spHandler.getLongTermWeather();
        //### PENDING INTENTS && LISTENER ####
        Intent intentX = new Intent(context, WdrMainDashAct.class);
        // With request code 0 and flags 0, an existing matching PendingIntent is reused rather
        // than replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentX, 0);
        // A tap anywhere on llWidget opens the dashboard. A partial update adds the tap to what
        // onUpdate drew instead of replacing it.
        remoteViews.setOnClickPendingIntent(R.id.llWidget, pendingIntent);

        // getAppWidgetIds lists every placed instance of this provider, so each one gets the click
        // handler. With none placed, the array is empty and nothing is updated.
        widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(thisWidget), remoteViews);

    }

    /**
     * Wraps a broadcast aimed back at this provider class with the given action, so firing it
     * arrives in onReceive. With request code 0 and flags 0, intents that differ only in extras
     * share one PendingIntent.
     */
    protected PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }


    /**
     * Fills remoteViews from result, a JSON string expected to hold a current object with temp,
     * feels_like and a weather array. It returns CITY_NOT_FOUND when cod is the string 404,
     * JSON_EXCEPTION when a key is missing or the text is not JSON, and OK otherwise. Min and max
     * temperatures and the city come from SPHandler, not from result. Only JSONException is
     * caught, so a non-numeric value in a parsed field throws NumberFormatException to the caller.
     */
    private ParseResult parseCurrentJson(String result, AppWidgetManager appWidgetManager, ComponentName thisWidget, RemoteViews remoteViews,
                                         Context context) {
        try {
            //###### PARSE LONG TERM JSON DATA FOR OTHERS
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SPHandler spHandler = new SPHandler(context);

            JSONObject reader = new JSONObject(result);

            // optString gives an empty string when cod is absent, so a missing code falls through
            // to normal parsing.
            final String code = reader.optString("cod");
            if ("404".equals(code))
                return ParseResult.CITY_NOT_FOUND;

            // current weather object
            JSONObject current = reader.getJSONObject("current");

            // getString returns a JSON number as text, e.g. 23.4 becomes "23.4", which parseFloat
            // turns back into a float.
            float temp_feel = Float.parseFloat(current.getString("feels_like"));
            float temp = Float.parseFloat(current.getString("temp"));
            String description = current.getJSONArray("weather").getJSONObject(0).getString("description");
            String iconValue = current.getJSONArray("weather").getJSONObject(0).getString("id");

            //############ GET OTHER UNITS
            float temp_feelsLike = UnitConvertor.convertTemperature(temp_feel, prefs);
            float temperature = UnitConvertor.convertTemperature(temp, prefs);
            float tempMin = UnitConvertor.convertTemperature(Float.parseFloat(spHandler.getMinTemp()), prefs);
            float tempMax = UnitConvertor.convertTemperature(Float.parseFloat(spHandler.getMaxTemp()), prefs);

            // The condition id arrives as text, e.g. "800" becomes 800. Together with the hour, it
            // selects the icon here and the background further down.
            int intIconValue = Integer.parseInt(iconValue);

            Calendar calendar = Calendar.getInstance();
            // Hour on the device clock, from 0 to 23 (e.g. 21 at 9 PM), passed with the id so the
            // icon and background choice can depend on it.
            int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);

            int currentCondition = Constants.setWeatherIcon(intIconValue, timeOfDay);

            // Rounding happens before formatting, e.g. 21.6 becomes 22.0, which the 0.0 format
            // shows as 22.0 and the #.# format as 22.
            if (prefs.getBoolean("temperatureInteger", false)) {
                temp_feelsLike = Math.round(temp_feelsLike);
                temperature = Math.round(temperature);
                tempMin = Math.round(tempMin);
                tempMax = Math.round(tempMax);
            }

            // With displayDecimalZeroes, one decimal is always shown (21 as 21.0). Otherwise #.#
            // drops a zero decimal (21 as 21). A value such as 21.46 shows as 21.5 in both.
            if (prefs.getBoolean("displayDecimalZeroes", false)) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");

                //### WIDGET VALUES
                remoteViews.setTextViewText(R.id.tvWidgetTemp, decimalFormat.format(temperature) + " "
                        + prefs.getString("unit", "°C"));
                remoteViews.setTextViewText(R.id.tvWidgetFeelsLike, "Feels Like: " + decimalFormat.format(temp_feelsLike) + " "
                        + prefs.getString("unit", "°C"));
                remoteViews.setTextViewText(R.id.tvWidgetTempMin, decimalFormat.format(tempMin) + " "
                        + prefs.getString("unit", "°C"));
                remoteViews.setTextViewText(R.id.tvWidgetTempMax, decimalFormat.format(tempMax) + " "
                        + prefs.getString("unit", "°C"));

            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#.#");
                //### WIDGET VALUES
                remoteViews.setTextViewText(R.id.tvWidgetTemp, decimalFormat.format(temperature) + " "
                        + prefs.getString("unit", "°C"));
                remoteViews.setTextViewText(R.id.tvWidgetFeelsLike, "Feels Like: " + decimalFormat.format(temp_feelsLike) + " "
                        + prefs.getString("unit", "°C"));
                remoteViews.setTextViewText(R.id.tvWidgetTempMin, decimalFormat.format(tempMin) + " "
                        + prefs.getString("unit", "°C"));
                remoteViews.setTextViewText(R.id.tvWidgetTempMax, decimalFormat.format(tempMax) + " "
                        + prefs.getString("unit", "°C"));
            }


            // When the stored city equals Constants.NOT_AVAILABLE, the name is looked up from the
            // stored latitude and longitude strings. These must parse as doubles, or a
            // NumberFormatException escapes.
            String city = spHandler.getCity();
            if (city.equals(Constants.NOT_AVAILABLE)) {
                double lat = Double.parseDouble(spHandler.getLatitude()), lng = Double.parseDouble(spHandler.getLongitude());
                String cityCurrentGPS = Conversions.getCityNamebyLatLng(lat, lng, context);
                remoteViews.setTextViewText(R.id.tvWidgetCityName, cityCurrentGPS);
            } else {
                remoteViews.setTextViewText(R.id.tvWidgetCityName, city);
            }

            // Uses a 12-hour clock with an AM/PM marker, e.g. 14:05 shows as 02:05 PM in an
            // English locale. The time shown is when the widget was drawn, not when result was
            // fetched.
            @SuppressLint("SimpleDateFormat")
            DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date now = new Date();

            remoteViews.setTextViewText(R.id.tvWidgetUpdateTime, "Last Update: " + dateFormat.format(now));

            //##### SET WIDGET BACKGROUND
            int backGround =  Constants.setWidgetsBackground(Integer.parseInt(iconValue),timeOfDay);

            // RemoteViews calls setBackgroundResource on widgetRoot by name, passing the resource
            // id picked above.
            remoteViews.setInt(R.id.widgetRoot, "setBackgroundResource", backGround);

            remoteViews.setTextViewText(R.id.tvWidgetDesc, description);
            remoteViews.setImageViewResource(R.id.ivWidgetIcon, currentCondition);

            // Updates every instance of the provider; onUpdate pushes the same views once more
            // after this returns.
            appWidgetManager.updateAppWidget(thisWidget, remoteViews);

        } catch (JSONException exception) {
            // Logs the raw text that failed to parse, so the bad payload can be inspected.
            Log.i("***JSONException Data", result);
            exception.printStackTrace();

            return ParseResult.JSON_EXCEPTION;
        }

        return ParseResult.OK;

    }

}
