/*
 * Refreshes the cached forecast and the home-screen widgets in the background. setRecurringAlarm
 * arms a half-hourly alarm whose broadcast lands in onReceive. onReceive reads the stored
 * coordinates, requests the forecast through the shared Retrofit client, and writes min, max and
 * the raw JSON through SPHandler. It then sends a widget update broadcast. goAsync keeps the
 * broadcast pending until the network callback has run, and every callback path must call finish.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces.ApiWeatherDataInterface;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.ApiClient;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.Constants;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.WeatherData;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.WidgetProvider;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Background refresh: setRecurringAlarm schedules an inexact repeating alarm whose broadcast
 * comes back here; each one fetches the forecast for the stored coordinates, caches it as the
 * dashboard does, and has WidgetProvider redraw every widget.
 */
public class ForAlarmReceiverService extends BroadcastReceiver {

    /**
     * The PendingIntent is always the same, so calling this again replaces the alarm.
     */
    public static void setRecurringAlarm(Context context) {
        // An explicit intent naming this class, so the alarm's broadcast is delivered to this
        // receiver.
        Intent intent = new Intent(context, ForAlarmReceiverService.class);
        // Request code 0 together with this same intent identifies the PendingIntent;
        // FLAG_UPDATE_CURRENT keeps that one instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts time since boot and does not wake a sleeping device; the first
        // run is half an hour from now, then about every half hour, which the system may batch.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR,
                AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context is kept because the callback runs after onReceive has returned.
        final Context appContext = context.getApplicationContext();
        final SPHandler spHandler = new SPHandler(appContext);
        String latitude = spHandler.getLatitude();
        String longitude = spHandler.getLongitude();
        // Same fallback as the dashboard: with no stored coordinates, London.
        if (latitude.equals(Constants.NOT_AVAILABLE) && longitude.equals(Constants.NOT_AVAILABLE)) {
            latitude = Constants.DEFAULT_LAT;
            longitude = Constants.DEFAULT_LON;
        }
        // After goAsync the broadcast stays pending when onReceive returns; finish must run once
        // on each path, which the finally block and onFailure do.
        final PendingResult pendingResult = goAsync();
        ApiWeatherDataInterface weatherDataInterface = ApiClient.getRetrofit().create(ApiWeatherDataInterface.class);
        weatherDataInterface.getCurrentWeatherData(latitude, longitude, appContext.getString(R.string.apiKey))
                .enqueue(new Callback<WeatherData>() {
                    @Override
                    public void onResponse(Call<WeatherData> call, Response<WeatherData> response) {
                        try {
                            // The parsed body is turned back into JSON so it can be read with
                            // org.json and cached as text; a null body becomes "null", which new
                            // JSONObject rejects with a JSONException.
                            String json = new Gson().toJson(response.body());
                            JSONObject reader = new JSONObject(json);
                            // optString gives "" when "cod" is absent, so only an explicit "404"
                            // skips the update.
                            if (!"404".equals(reader.optString("cod"))) {
                                // Today's min/max come from the first daily entry, as in the dashboard.
                                JSONObject temp = reader.getJSONArray("daily").getJSONObject(0).getJSONObject("temp");
                                // The values are stored as the API's text, still in Kelvin.
                                spHandler.setMinTemp(temp.getString("min"));
                                spHandler.setMaxTemp(temp.getString("max"));
                                // The full JSON is cached; WdrGraphAct reads this same value
                                // through getLongTermWeather.
                                spHandler.setLongTermWeather(json);
                                // Widgets are told to update only after all three values are
                                // stored.
                                updateWidgets(appContext);
                            }
                        } catch (JSONException e) {
                            // Bad JSON only logs; the previous cache and widgets are left
                            // untouched.
                            Log.i("****", "Alarm refresh: bad forecast " + e.getMessage());
                        } finally {
                            // finally releases the broadcast even when parsing throws.
                            pendingResult.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeatherData> call, Throwable t) {
                        Log.i("****", "Alarm refresh failed = " + t.getMessage());
                        pendingResult.finish();
                    }
                });
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE directly to WidgetProvider, carrying the ids of all its placed
     * widgets; if none are placed, the array is empty.
     */
    private static void updateWidgets(Context context) {
        ComponentName provider = new ComponentName(context, WidgetProvider.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.setComponent(provider);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(update);
    }
}
