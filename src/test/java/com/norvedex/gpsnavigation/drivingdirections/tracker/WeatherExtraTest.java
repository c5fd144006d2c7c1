/*
 * Drives the weather screens and their home-screen widget under Robolectric, then reads the
 * results back from the stores the app writes. Those stores are the favourites database, the
 * default and named shared preferences, the SPHandler cache, and the shadow widget and alarm
 * managers. Two shadows installed through @Config complete the environment: one routes
 * provider-wide widget updates to each widget of that provider and applies partial updates in
 * place, and the other makes every place-name lookup come back empty. Tests that need stored
 * weather seed SPHandler before building the activity or sending the widget broadcast, and
 * asynchronous work is awaited by polling with waitFor.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.FavouriteCitiesAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrGraphAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMapAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrSettingsAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.WidgetProvider;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.DBwithAdapter.WdrDBHelper;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.ForAlarmReceiverService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Favourite cities, settings, weather map, graph, widget and its alarm refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WeatherExtraTest.HomeScreenWidgets.class, WeatherExtraTest.NoMatchGeocoder.class})
public class WeatherExtraTest {

    /** The home screen's part Robolectric leaves out: a provider-wide update reaches that provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreenWidgets extends ShadowAppWidgetManager {
        /**
         * Fans the update out through the id-based overload to every id getAppWidgetIds reports
         * for the provider. A provider with no widgets yields an empty array, and nothing changes.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        /** A partial update changes the shown widget without replacing it. */
        @Implementation
        protected void partiallyUpdateAppWidget(int[] ids, RemoteViews views) {
            // reapply runs the RemoteViews actions on the view already shown for each id instead
            // of inflating a new one, so content that this update does not touch stays as it was.
            for (int id : ids) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    /** The device's geocoder knowing no place (Robolectric's waits out a timeout on sdk 35). */
    @Implements(Geocoder.class)
    public static class NoMatchGeocoder {
        /**
         * Every name, known or not, yields an empty list, so any place search in these tests finds
         * no match.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return new ArrayList<>();
        }
    }

    /** A cached forecast as the dashboard stores it: temperatures in Kelvin. */
    private static final String FORECAST = "{\"lat\":48.85,\"lon\":2.35,\"current\":{\"dt\":1000,\"sunrise\":900,"
            + "\"sunset\":5000,\"temp\":293.15,\"feels_like\":291.15,\"pressure\":1012,\"humidity\":60,"
            + "\"wind_speed\":3.0,\"wind_deg\":90,\"weather\":[{\"id\":800,\"main\":\"Clear\","
            + "\"description\":\"clear sky\",\"icon\":\"01d\"}]},\"hourly\":[{\"dt\":3600,\"temp\":273.15},"
            + "{\"dt\":7200,\"temp\":283.15},{\"dt\":10800,\"temp\":293.15}],\"daily\":[]}";

    private Application app;
    private SPHandler sp;

    @Before
    public void setUp() {
        // setUp runs before each test, so every test gets this application and a helper bound to
        // it.
        app = RuntimeEnvironment.getApplication();
        sp = new SPHandler(app);
    }

    // Polls the condition for up to 30 seconds, idling the main looper and sleeping 50 ms between
    // checks so background work can post its results. A timeout does not fail here, so the
    // assertions that follow report the outcome.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // This last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Assumes the id names a TextView under root; a missing view gives a null pointer, and another
    // view type fails the cast.
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void favouriteCities_addPickAndDelete() {
        FavouriteCitiesAct act = Robolectric.buildActivity(FavouriteCitiesAct.class).setup().get();
        EditText field = act.findViewById(R.id.etFavCity);
        ListView list = act.findViewById(R.id.lvFavCities);
        WdrDBHelper db = new WdrDBHelper(app);

        // Clicking Add while the field is still empty must store nothing and show the enter-city
        // toast.
        act.findViewById(R.id.btnAddFavCity).performClick();
        assertEquals(0, db.getAllData().size());
        assertEquals(app.getString(R.string.wdr_fav_enter_city), ShadowToast.getTextOfLatestToast());

        field.setText("Paris");
        act.findViewById(R.id.btnAddFavCity).performClick();
        // The row is read back through a separate WdrDBHelper, which proves the insert reached the
        // database and not just the list.
        assertEquals("Paris", db.getAllData().get(0).getName());
        assertEquals(1, list.getAdapter().getCount());

        // Picking a row stores its name under cityName in the dashboard's named preferences and
        // starts the dashboard.
        shadowOf(list).performItemClick(0);
        assertEquals("Paris", app.getSharedPreferences(WdrMainDashAct.MY_PREFS_NAME, Context.MODE_PRIVATE)
                .getString("cityName", null));
        assertEquals(WdrMainDashAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The adapter builds a row directly here, because the delete icon lives in the row layout
        // and not on the list itself.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Paris", text(row, R.id.tvCityName));
        row.findViewById(R.id.ivDelete).performClick();
        assertEquals(0, db.getAllData().size());
        // getNextStartedActivity consumes the queue, so this reads the restart of
        // FavouriteCitiesAct that follows the delete, not the earlier dashboard start.
        assertEquals(FavouriteCitiesAct.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settings_writeTheKeysTheWeatherCodeReads() {
        WdrSettingsAct act = Robolectric.buildActivity(WdrSettingsAct.class).setup().get();
        // Each pair is a preference key and an entry value that its ListPreference must offer.
        String[][] choices = {{"unit", "°F"}, {"speedUnit", "kph"}, {"pressureUnit", "kPa"},
                {"windDirectionFormat", "abbr"}, {"dateFormat", "custom"}};
        for (String[] choice : choices) {
            ListPreference pref = (ListPreference) act.findPreference(choice[0]);
            int index = pref.findIndexOfValue(choice[1]);
            // findIndexOfValue gives -1 when the list does not offer the value, so the failure
            // message names the key and the missing value.
            assertTrue(choice[0] + " offers " + choice[1], index >= 0);
            pref.setValueIndex(index);
        }
        ((EditTextPreference) act.findPreference("dateFormatCustom")).setText("yyyy");
        for (String key : new String[]{"temperatureInteger", "displayDecimalZeroes", "differentiateDaysByTint"}) {
            ((CheckBoxPreference) act.findPreference(key)).setChecked(true);
        }

        // The screen must write the default shared preferences, the same store UnitConvertor reads
        // just below.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        for (String[] choice : choices) {
            assertEquals(choice[1], prefs.getString(choice[0], null));
        }
        assertEquals("yyyy", prefs.getString("dateFormatCustom", null));
        assertTrue(prefs.getBoolean("temperatureInteger", false) && prefs.getBoolean("displayDecimalZeroes", false)
                && prefs.getBoolean("differentiateDaysByTint", false));
        // 273.15 K is 0 °C, which the °F setting turns into 32; 10 m/s times 3.6 gives 36 kph.
        assertEquals(32f, UnitConvertor.convertTemperature(273.15f, prefs), 0.01f);
        assertEquals(36.0, UnitConvertor.convertWind(10, prefs), 0.01);
    }

    @Test
    public void weatherMap_loadsThePageAndSwitchesLayers() throws Exception {
        // The coordinates are stored as strings and must reappear unchanged in the map page's
        // query.
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        WdrMapAct act = Robolectric.buildActivity(WdrMapAct.class).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is the bundled map.html asset, loaded with the stored coordinates, an appid
        // parameter and zoom 7.
        assertTrue(url, url.startsWith("file:///android_asset/map.html?lat=48.8566&lon=2.3522&appid="));
        assertTrue(url, url.endsWith("&zoom=7"));

        ((BottomNavigationView) act.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.map_rain);
        // Choosing the rain tab is expected to run a javascript: URL that adds rainLayer to the
        // page already loaded, instead of loading a new page.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:") && js.endsWith("map.addLayer(rainLayer);"));

        // The page defines every global the javascript: calls name and reads every query value.
        String html;
        // The asset is read in full as UTF-8 so its script text can be searched for the names the
        // javascript calls rely on.
        try (InputStream in = app.getAssets().open("map.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Each layer the bottom tabs switch between must be a page-level variable, or the
        // javascript: call would reference an undefined name.
        for (String global : new String[]{"map", "cloudsLayer", "rainLayer", "tempLayer", "windLayer"}) {
            assertTrue(global, html.contains("var " + global + " ="));
        }
        assertTrue(html.contains("addLayer:") && html.contains("removeLayer:"));
        // The page must read all four query values that the activity puts into the URL.
        for (String key : new String[]{"query.lat", "query.lon", "query.appid", "query.zoom"}) {
            assertTrue(key, html.contains(key));
        }
    }

    @Test
    public void graph_drawsTheCachedHourlyTemperatures() {
        // FORECAST holds three hourly points, at 273.15, 283.15 and 293.15 K.
        sp.setLongTermWeather(FORECAST);
        GraphView graph = Robolectric.buildActivity(WdrGraphAct.class).setup().get().findViewById(R.id.graph);
        @SuppressWarnings("unchecked")
        LineGraphSeries<DataPoint> series = (LineGraphSeries<DataPoint>) graph.getSeries().get(0);
        List<DataPoint> points = new ArrayList<>();
        // Asking getValues for the series' full x range returns every point in order.
        for (Iterator<DataPoint> it = series.getValues(series.getLowestValueX(), series.getHighestValueX()); it.hasNext(); ) {
            points.add(it.next());
        }
        assertEquals(3, points.size());
        for (int i = 0; i < 3; i++) {
            // The expected x values are 0, 1 and 2, and the y values are 0, 10 and 20 °C, which
            // are the Kelvin temperatures minus 273.15.
            assertEquals(i, points.get(i).getX(), 0.001);
            assertEquals(10 * i, points.get(i).getY(), 0.01);
        }
    }

    @Test
    public void graph_withoutACachedForecastShowsAMessage() {
        // No forecast is seeded, so the screen must hide the graph and show the message view
        // instead.
        WdrGraphAct act = Robolectric.buildActivity(WdrGraphAct.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.tvGraphMessage).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.graph).getVisibility());
    }

    private void sendWidgetUpdate(int widgetId) {
        // An explicit broadcast to WidgetProvider carrying a single widget id; idling the main
        // looper then delivers it and runs the provider's update.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, WidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void widget_showsTheCachedWeatherAndOpensTheDashboard() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // A full update replaces the shown widget, as on a home screen.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(WidgetProvider.class, R.layout.extensive_widget_layout);
        // The widget reads the cached forecast for the current temperature and description, and
        // the separately stored min and max: 293.15 K shows as 20 °C and 280.15 K as 7 °C.
        sp.setLongTermWeather(FORECAST);
        sp.setMinTemp("280.15");
        sp.setMaxTemp("295.15");
        sp.setCity("Paris");
        sendWidgetUpdate(id);

        View view = widgets.getViewFor(id);
        assertEquals("20 °C", text(view, R.id.tvWidgetTemp));
        assertEquals("7 °C", text(view, R.id.tvWidgetTempMin));
        assertEquals("Paris", text(view, R.id.tvWidgetCityName));
        assertEquals("clear sky", text(view, R.id.tvWidgetDesc));

        // The whole widget area is the click target, and its pending intent starts the dashboard,
        // which is recorded on the application.
        view.findViewById(R.id.llWidget).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WdrMainDashAct.class.getName(), opened.getComponent().getClassName());

        // A cache without the current section draws nothing and still opens the dashboard.
        sp.setLongTermWeather("{\"lat\":48.85,\"lon\":2.35,\"daily\":[]}");
        // After the update with the reduced cache, the widget is re-created, so the view is
        // fetched again before clicking.
        sendWidgetUpdate(id);
        widgets.getViewFor(id).findViewById(R.id.llWidget).performClick();
        assertEquals(WdrMainDashAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // Scans every scheduled alarm and keeps the one whose pending intent targets
    // ForAlarmReceiverService. It fails as soon as a second such alarm appears and returns null
    // when there is none.
    private ShadowAlarmManager.ScheduledAlarm refreshAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            if (ForAlarmReceiverService.class.getName().equals(sent.getComponent().getClassName())) {
                assertEquals("one refresh alarm", null, found);
                found = alarm;
            }
        }
        return found;
    }

    @Test
    public void openingTheDashboardSchedulesOneRepeatingRefresh() {
        Robolectric.buildActivity(WdrMainDashAct.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = refreshAlarm();
        // Building the dashboard alone must schedule the refresh, and a positive interval marks
        // the alarm as repeating.
        assertTrue(alarm.interval > 0);

        // Scheduling again must not add a second refresh alarm, which refreshAlarm would reject.
        ForAlarmReceiverService.setRecurringAlarm(app);
        refreshAlarm();
    }

    @Test
    public void theAlarmStoresAFreshForecastAndUpdatesTheWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetProvider.class, R.layout.extensive_widget_layout);
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        sp.setCity("Paris");
        ForAlarmReceiverService.setRecurringAlarm(app);

        // Sending the recorded pending intent runs the receiver as the alarm firing would. The
        // fetch completes asynchronously, so the test waits until the cache no longer holds
        // NOT_AVAILABLE.
        refreshAlarm().operation.send();
        waitFor(() -> !sp.getLongTermWeather().equals("NOT_AVAILABLE"));

        JSONObject forecast = new JSONObject(sp.getLongTermWeather());
        assertEquals(48.8566, forecast.getDouble("lat"), 0.001);
        // The refresh also stores the first day's minimum separately, as the same string the
        // forecast JSON holds.
        assertEquals(forecast.getJSONArray("daily").getJSONObject(0).getJSONObject("temp").getString("min"), sp.getMinTemp());
        JSONObject current = forecast.getJSONObject("current");
        // The expected text is rebuilt with the app's own converter and a #.# pattern, so it
        // matches whatever temperature the fetch returned.
        float temp = UnitConvertor.convertTemperature(Float.parseFloat(current.getString("temp")),
                PreferenceManager.getDefaultSharedPreferences(app));

        View view = widgets.getViewFor(id);
        assertEquals(new DecimalFormat("#.#").format(temp) + " °C", text(view, R.id.tvWidgetTemp));
        assertEquals("Paris", text(view, R.id.tvWidgetCityName));
        assertEquals(current.getJSONArray("weather").getJSONObject(0).getString("description"),
                text(view, R.id.tvWidgetDesc));
        // The refresh must also fill in the update time shown on the widget.
        assertNotEquals("", text(view, R.id.tvWidgetUpdateTime));
    }
}
