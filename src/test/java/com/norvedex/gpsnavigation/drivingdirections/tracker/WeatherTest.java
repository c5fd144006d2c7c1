/*
 * Runs the weather dashboard and the day detail against forecasts fetched for coordinates stored
 * through SPHandler or taken from a simulated GPS position, then compares what the screens show
 * with the JSON the dashboard stored. A shadow geocoder answers name and reverse lookups from a
 * static table, which setUp refills with London, Paris and Berlin. The forecast arrives
 * asynchronously, so tests wait in forecastFor until the stored JSON carries the expected
 * coordinates. The @After step waits for the OkHttp dispatcher to drain, so that no request
 * outlives its test. The last two tests call the unit converters and the JSON parsers directly.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrWeeklyDetailAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.ApiClient;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.ParseResult;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The weather dashboard with the online stand-in, the day detail, units and parsers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.ShadowPlacesGeocoder.class)
public class WeatherTest {

    /** The device's geocoder, answering from the places a test registers. */
    @Implements(Geocoder.class)
    public static class ShadowPlacesGeocoder {
        /**
         * The table is static and outlives each test, so setUp clears it and refills it.
         */
        static final Map<String, Address> PLACES = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            // Only an exact name match is found; any other name, including one never registered,
            // yields an empty list.
            if (PLACES.containsKey(name)) found.add(PLACES.get(name));
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            List<Address> found = new ArrayList<>();
            for (Address a : PLACES.values()) {
                // Returns every registered place within 0.01 degrees in both latitude and
                // longitude, so a position at 52.52, 13.405 resolves to Berlin.
                if (Math.abs(a.getLatitude() - lat) < 0.01 && Math.abs(a.getLongitude() - lon) < 0.01) found.add(a);
            }
            return found;
        }
    }

    private Application app;
    private SPHandler sp;
    private SharedPreferences prefs;

    private static void place(String city, double lat, double lon) {
        // Only the locality and the coordinates are set, because those are the only values the
        // shadow's lookups compare or return.
        Address a = new Address(Locale.UK);
        a.setLocality(city);
        a.setLatitude(lat);
        a.setLongitude(lon);
        ShadowPlacesGeocoder.PLACES.put(city, a);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fine location is granted up front; the test that needs the permission dialog revokes it
        // first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sp = new SPHandler(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ShadowPlacesGeocoder.PLACES.clear();
        place("London", 51.5072, 0.1275);
        place("Paris", 48.8566, 2.3522);
        place("Berlin", 52.52, 13.405);
    }

    /** No forecast request of this test may land in the next one. */
    @After
    public void settle() throws InterruptedException {
        // The Retrofit call factory is cast to OkHttpClient to reach its dispatcher. The
        // running-call count there drops to zero once every forecast call in flight has finished.
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofit().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Idling after the calls finish runs the callbacks they posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 seconds. idleFor advances the paused main looper's clock by 20 ms so
        // that delayed posts run, and the sleep gives network threads time to finish.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A timeout fails the test here with the message "in time", unlike the polling in the
        // other test class.
        assertTrue("in time", done.getAsBoolean());
    }

    /** The forecast the dashboard last stored, once it is for these coordinates. */
    private JSONObject forecastFor(double lat, double lon) throws InterruptedException {
        // Each check parses the stored string. Unparsable text or missing lat or lon counts as not
        // yet, and coordinates within 0.001 degrees count as the requested place.
        waitFor(() -> {
            try {
                JSONObject f = new JSONObject(sp.getLongTermWeather());
                return Math.abs(f.getDouble("lat") - lat) < 0.001 && Math.abs(f.getDouble("lon") - lon) < 0.001;
            } catch (Exception e) {
                return false;
            }
        });
        try {
            // The string is parsed again after the wait; a parse failure is rethrown as an
            // AssertionError.
            return new JSONObject(sp.getLongTermWeather());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private WdrMainDashAct dashboard() {
        // setup runs create, start, resume and visible, so the dashboard is on screen when it is
        // returned.
        return Robolectric.buildActivity(WdrMainDashAct.class).setup().get();
    }

    private static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static double number(String text) {
        // Strips any leading text up to the first minus sign or digit, then cuts at the first
        // space or degree sign. For example, "Wind: 10.8 kph" gives 10.8 and "-3 °C" gives -3.
        return Double.parseDouble(text.replaceAll("^[^-\\d]*", "").split("[ °]")[0]);
    }

    /**
     * Searches depth-first and returns the first matching view in child order, or null when
     * nothing matches.
     */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View withText(Activity act, String text) {
        return find(act.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Row position of a list, bound as the list binds it. */
    private static View row(RecyclerView list, int position) {
        // Creating and binding a holder by hand yields the row's contents without a layout pass,
        // which works even for positions the list has not laid out.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static double celsius(JSONObject o, String key) throws Exception {
        // Forecast temperatures are in Kelvin, so 293.15 becomes 20. Comparisons against shown
        // text allow 0.051, which lets a value rounded to one decimal pass.
        return o.getDouble(key) - 273.15;
    }

    @Test
    public void dashboardShowsTheForecastOfTheStoredPlace() throws Exception {
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        sp.setCity("Paris");
        WdrMainDashAct act = dashboard();
        JSONObject forecast = forecastFor(48.8566, 2.3522);
        JSONObject current = forecast.getJSONObject("current");

        assertEquals("Paris", text(act, R.id.tvCity));
        String temp = text(act, R.id.tvTemparatureMain);
        assertTrue(temp, temp.endsWith(" °C"));
        assertEquals(celsius(current, "temp"), number(temp), 0.051);
        assertEquals(current.getJSONArray("weather").getJSONObject(0).getString("description").toUpperCase(),
                text(act, R.id.tvWeatherDescription));

        // Daily cards start with tomorrow.
        JSONArray daily = forecast.getJSONArray("daily");
        RecyclerView days = act.findViewById(R.id.recyclerView);
        // Today's entry, daily[0], gets no card, so the count is one less and card 0 shows
        // daily[1].
        assertEquals(daily.length() - 1, days.getAdapter().getItemCount());
        assertEquals(celsius(daily.getJSONObject(1).getJSONObject("temp"), "day"),
                number(text(row(days, 0), R.id.tvWeekItemDesignTemp)), 0.051);

        // Hourly entries are split into today, tomorrow and later.
        JSONArray hourly = forecast.getJSONArray("hourly");
        RecyclerView today = act.findViewById(R.id.recyclerViewNewActivityHourly);
        int shown = today.getAdapter().getItemCount()
                + ((RecyclerView) act.findViewById(R.id.recyclerViewTomorrowHourly)).getAdapter().getItemCount()
                + ((RecyclerView) act.findViewById(R.id.recyclerViewLaterHourly)).getAdapter().getItemCount();
        // Together, the three hourly lists must show as many entries as the hourly array holds.
        assertEquals(hourly.length(), shown);
        for (int i = 0; i < hourly.length(); i++) assertEquals("on the hour", 0, hourly.getJSONObject(i).getLong("dt") % 3600);
        JSONObject firstToday = null;
        // Finds the first hourly entry whose date, in the default time zone, is today; the today
        // list's first row must show that entry.
        for (int i = 0; i < hourly.length() && firstToday == null; i++) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(hourly.getJSONObject(i).getInt("dt") * 1000L);
            if (at.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) firstToday = hourly.getJSONObject(i);
        }
        View hour = row(today, 0);
        assertEquals(celsius(firstToday, "temp"), number(text(hour, R.id.tvForcastItemWaetherTempValue)), 0.051);
        // Wind in m/s is shown with a trailing space after the unit.
        assertTrue(text(hour, R.id.tvForcastItemWindValue).endsWith(" m/s "));
    }

    @Test
    public void dashboardWithoutAStoredPlaceShowsLondon() throws Exception {
        WdrMainDashAct act = dashboard();
        // With nothing stored, the dashboard must fetch for London's coordinates, the ones setUp
        // registers.
        JSONObject current = forecastFor(51.5072, 0.1275).getJSONObject("current");
        assertEquals("London", text(act, R.id.tvCity));
        assertEquals(celsius(current, "temp"), number(text(act, R.id.tvTemparatureMain)), 0.051);
    }

    @Test
    public void settingsChangeTheShownUnitsAndDates() throws Exception {
        // commit writes synchronously, so the dashboard built next reads these values.
        prefs.edit().putString("unit", "°F").putString("speedUnit", "kph")
                .putString("dateFormat", "custom").putString("dateFormatCustom", "yyyy").commit();
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        WdrMainDashAct act = dashboard();
        JSONObject current = forecastFor(48.8566, 2.3522).getJSONObject("current");

        String temp = text(act, R.id.tvTemparatureMain);
        assertTrue(temp, temp.endsWith(" °F"));
        // Fahrenheit is checked as Celsius times 9/5 plus 32; for example, 20 °C gives 68 °F.
        assertEquals(celsius(current, "temp") * 9 / 5 + 32, number(temp), 0.051);
        String wind = text(act, R.id.tvWindNewActivity);
        assertTrue(wind, wind.startsWith("Wind: ") && wind.contains(" kph"));
        // Wind speed in the forecast is in m/s, and kph is 3.6 times that value.
        assertEquals(current.getDouble("wind_speed") * 3.6, number(wind), 0.051);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // With the custom pattern yyyy, both the update label and the first hourly row show only
        // the current year.
        assertEquals("Updated at: " + year, text(act, R.id.tvLastUpdate));
        RecyclerView today = act.findViewById(R.id.recyclerViewNewActivityHourly);
        assertEquals(year, text(row(today, 0), R.id.tvForcastItemWaetherDate));

        // A custom pattern that is not valid is reported on the screen.
        prefs.edit().putString("dateFormatCustom", "dd at HH").commit();
        // A new dashboard reads the changed pattern, and its label then shows the error_dateFormat
        // string after the prefix.
        assertEquals("Updated at: " + app.getString(R.string.error_dateFormat), text(dashboard(), R.id.tvLastUpdate));
    }

    @Test
    public void beaufortRowsNameTheHourlySpeed() throws Exception {
        // The bft setting makes hourly rows name the Beaufort force of the speed instead of
        // showing a number.
        prefs.edit().putString("speedUnit", "bft").commit();
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        WdrMainDashAct act = dashboard();
        double speed = forecastFor(48.8566, 2.3522).getJSONArray("hourly").getJSONObject(0).getDouble("wind_speed");
        RecyclerView today = act.findViewById(R.id.recyclerViewNewActivityHourly);
        String wind = text(row(today, 0), R.id.tvForcastItemWindValue);
        assertTrue(wind, wind.startsWith("Wind: " + UnitConvertor.getBeaufortName(speed) + " "));
    }

    @Test
    public void aLocationFixAfterTheGrantShowsItsForecast() throws Exception {
        // Without the permission the dashboard opens a dialog, and its positive button leads to a
        // permission request.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        sp.setCity("Paris");
        WdrMainDashAct act = dashboard();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric only records permission requests, so the grant is delivered by calling the
        // callback with the recorded request code and permissions.
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Waits out the forecast requests started so far, before the simulated position arrives.
        settle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        // The simulated GPS position at 52.52, 13.405 is reverse-geocoded to Berlin by the shadow,
        // and the shown forecast must follow it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        JSONObject current = forecastFor(52.52, 13.405).getJSONObject("current");
        assertEquals("Berlin", text(act, R.id.tvCity));
        assertEquals(celsius(current, "temp"), number(text(act, R.id.tvTemparatureMain)), 0.051);
    }

    private void search(WdrMainDashAct act, String city) {
        // The search control is found by its label text, and the first edit field in the dialog
        // receives the city before the dialog is confirmed.
        withText(act, app.getString(R.string.wdr_search)).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(city);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchingACityStoresAndShowsItAndAnUnknownOneIsReported() throws Exception {
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        WdrMainDashAct act = dashboard();
        forecastFor(48.8566, 2.3522);

        search(act, "Berlin");
        assertEquals("Berlin", sp.getCity());
        assertEquals(52.52, Double.parseDouble(sp.getLatitude()), 1e-6);
        assertEquals(13.405, Double.parseDouble(sp.getLongitude()), 1e-6);
        JSONObject current = forecastFor(52.52, 13.405).getJSONObject("current");
        assertEquals("Berlin", text(act, R.id.tvCity));
        assertEquals(celsius(current, "temp"), number(text(act, R.id.tvTemparatureMain)), 0.051);

        // Atlantis is not registered, so the geocoder returns nothing; the screen must show the
        // message while Berlin stays stored.
        search(act, "Atlantis");
        assertNotNull(withText(act, "can't find this location!"));
        assertEquals("Berlin", sp.getCity());
    }

    @Test
    public void aDailyCardOpensTheDetailOfThatDay() throws Exception {
        sp.setLatitude("48.8566");
        sp.setLongitude("2.3522");
        WdrMainDashAct act = dashboard();
        JSONArray daily = forecastFor(48.8566, 2.3522).getJSONArray("daily");
        RecyclerView days = act.findViewById(R.id.recyclerView);
        // Touch needs attached children with real bounds, so this waits until at least two cards
        // are laid out.
        waitFor(() -> days.getChildCount() > 1);

        View card = days.getChildAt(1);
        // The down and up events at the card's centre, 50 ms apart, form a tap.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(WdrWeeklyDetailAct.class.getName(), opened.getComponent().getClassName());
        int position = opened.getIntExtra("POSITION", -1);
        // Cards start at tomorrow, so the extra is the adapter position plus one, and it indexes
        // daily directly.
        assertEquals(days.getChildAdapterPosition(card) + 1, position);

        WdrWeeklyDetailAct detail = Robolectric.buildActivity(WdrWeeklyDetailAct.class, opened).setup().get();
        JSONObject day = daily.getJSONObject(position);
        assertEquals(celsius(day.getJSONObject("temp"), "day"), number(text(detail, R.id.tvTemparatureMain)), 0.051);
        assertEquals(celsius(day.getJSONObject("temp"), "max"), number(text(detail, R.id.tvWeatherMax)), 0.051);
        // The date line must end with the day's timestamp formatted as MMMM dd,yyyy in the default
        // zone and locale.
        assertTrue(text(detail, R.id.tvWeeklyDetailDate).endsWith(
                new java.text.SimpleDateFormat("MMMM dd,yyyy").format(new java.util.Date(day.getLong("dt") * 1000))));
    }

    @Test
    public void unitConversions() {
        // One editor is reused, and each commit applies its puts before the next conversions run.
        SharedPreferences.Editor e = prefs.edit();
        // The default settings give Celsius, so 293.15 K is 20 °C.
        assertEquals(20f, UnitConvertor.convertTemperature(293.15f, prefs), 0.01f);
        e.putString("unit", "°F").putString("speedUnit", "mph").putString("pressureUnit", "mm Hg").commit();
        assertEquals(68f, UnitConvertor.convertTemperature(293.15f, prefs), 0.01f);
        // 10 m/s is 22.37 mph, and 1000 hPa is 750.06 mm Hg.
        assertEquals(22.37, UnitConvertor.convertWind(10, prefs), 0.01);
        assertEquals(750.06f, UnitConvertor.convertPressure(1000f, prefs), 0.01f);
        e.putString("unit", "K").putString("speedUnit", "kn").putString("pressureUnit", "in Hg").commit();
        assertEquals(293.15f, UnitConvertor.convertTemperature(293.15f, prefs), 0.01f);
        // K leaves the value unchanged, 10 m/s is 19.44 knots, and 1000 hPa is 29.53 in Hg.
        assertEquals(19.44, UnitConvertor.convertWind(10, prefs), 0.01);
        assertEquals(29.53f, UnitConvertor.convertPressure(1000f, prefs), 0.01f);
        e.putString("speedUnit", "bft").putString("pressureUnit", "kPa").commit();
        // In Beaufort, 10 m/s is force 5 and 40 m/s is force 12; 1000 hPa is 100 kPa.
        assertEquals(5, UnitConvertor.convertWind(10, prefs), 0);
        assertEquals(100f, UnitConvertor.convertPressure(1000f, prefs), 0.01f);
        assertEquals(12, UnitConvertor.convertWind(40, prefs), 0);

        assertEquals("Calm", UnitConvertor.getBeaufortName(0.2));
        assertEquals("Gentle breeze", UnitConvertor.getBeaufortName(4.0));
        assertEquals("Hurricane", UnitConvertor.getBeaufortName(33));
        // 359 degrees maps to N and 247 degrees to WSW.
        assertEquals("N", UnitConvertor.convertDegreeToCardinalDirection(359));
        assertEquals("WSW", UnitConvertor.convertDegreeToCardinalDirection(247));
        // Zero rain gives an empty string, and 1.26 mm is rounded to one decimal with the mm unit.
        assertEquals("", UnitConvertor.getRainString(0, prefs));
        assertEquals("1.3 mm", UnitConvertor.getRainString(1.26, prefs));

        // The wind direction shown beside the speed, as the windDirectionFormat setting asks.
        Weather w = new Weather();
        w.setWind("3");
        w.setWindDirectionDegree(100);
        // With windDirectionFormat unset the direction text is empty; the abbr setting names 100
        // degrees as E.
        assertEquals("", WdrMainDashAct.getDirecWind(prefs, app, w));
        e.putString("windDirectionFormat", "abbr").commit();
        assertEquals("E", WdrMainDashAct.getDirecWind(prefs, app, w));
        e.putString("windDirectionFormat", "arrow").commit();
        w.setWindDirectionDegree(10);
        // The arrow setting shows ↓ for a 10-degree direction.
        assertEquals("↓", WdrMainDashAct.getDirecWind(prefs, app, w));
    }

    @Test
    public void parsersReportCityNotFoundAndBadJson() throws Exception {
        WdrMainDashAct act = dashboard();
        // A 404 cod, given as a string here, yields CITY_NOT_FOUND; JSON null, or hourly data
        // without the other sections, yields JSON_EXCEPTION.
        assertEquals(ParseResult.CITY_NOT_FOUND, act.parseLongTermJson("{\"cod\":\"404\",\"message\":\"city not found\"}"));
        assertEquals(ParseResult.JSON_EXCEPTION, act.parseLongTermJson("null"));
        assertEquals(ParseResult.JSON_EXCEPTION, act.parseLongTermJson("{\"hourly\":[{\"dt\":1}]}"));

        WdrWeeklyDetailAct detail = Robolectric.buildActivity(WdrWeeklyDetailAct.class).setup().get();
        // The detail parser also takes a day index: a numeric 404 yields CITY_NOT_FOUND, while a
        // missing day or non-JSON input yields JSON_EXCEPTION.
        assertEquals(ParseResult.CITY_NOT_FOUND, detail.parseLongTermJson("{\"cod\":404}", 1));
        assertEquals(ParseResult.JSON_EXCEPTION, detail.parseLongTermJson("{\"daily\":[]}", 1));
        assertEquals(ParseResult.JSON_EXCEPTION, detail.parseLongTermJson("<html>", 0));
    }
}
