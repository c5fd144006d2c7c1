/*
 * Drives the GPS screens under Robolectric from a fixed last known GPS fix in London, which is set
 * before every test together with granted location permissions. Each test builds a screen, clicks
 * its views and takes the next started intent from the application's queue. Where a map screen
 * follows, the test builds that screen from the same intent. Results that depend on a network
 * reply are polled with await, which idles the main looper until a condition holds. mapOf and
 * metres then read the map's markers and polylines and measure how far points lie from expected
 * coordinates.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Compass.BeforeCompassActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs.ShowFavouriteActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.MapBoxModule.MapBoxActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.NearBy.NearbyPlacesActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.RouteFinder.GpsNavigationRouteFinderActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.SpeedOmeter.SpeedoMeter_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.HomeSideBarActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.MainDashboard_nvN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** GPS home tiles, route finder, destination, nearby places on the map screen (online stand-in up). */
@RunWith(RobolectricTestRunner.class)
public class GpsNavigationTest {

    /**
     * The fix every test starts from; markers and route ends are measured against these
     * coordinates.
     */
    private static final double LONDON_LAT = 51.5074, LONDON_LNG = -0.1278;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LONDON_LAT);
        fix.setLongitude(LONDON_LNG);
        // The fix is stored as the last known GPS location, so a screen that asks the location
        // manager for it gets these coordinates without any updates being delivered.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Idles the main looper until the network reply has been handled (at most 20 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for up to 20 000 ms. The condition is tested only after the looper has
        // run, so work posted by a reply that arrived during the sleep is handled first. On
        // timeout the test fails with an AssertionError instead of returning.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /**
     * Each call removes the intent it returns from the shadow application's queue, so two calls
     * see two different starts, and a call with nothing pending returns null.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static MapboxMap mapOf(Activity activity) {
        // The one-element array lets the lambda store the map. Idling once runs the callback, and
        // null is returned if it has not run by then.
        final MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * Location.distanceBetween writes the distance in metres into out[0]; the float is widened to
     * double.
     */
    private static double metres(LatLng a, double lat, double lng) {
        float[] out = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), lat, lng, out);
        return out[0];
    }

    @Test
    public void gpsHomeTilesOpenTheirScreensAndBackReturnsToDashboard() {
        // setup runs create, start and resume; the static activity field must then point at this
        // instance.
        HomeSideBarActivity_nvN home = Robolectric.buildActivity(HomeSideBarActivity_nvN.class).setup().get();
        assertEquals(home, HomeSideBarActivity_nvN.activity);
        assertTrue(home.findViewById(R.id.native_container_70) instanceof FrameLayout);
        // The three arrays are parallel: tile i must open screens[i] with flags[i] as its flag
        // extra. The route finder and destination tiles open the same screen and differ only by
        // flag; for the others getStringExtra returns null because no flag is put.
        int[] tiles = {R.id.btnCompass, R.id.btnSpeedoMeter, R.id.btnRouteFinder, R.id.btnDestination, R.id.btnNearBy, R.id.btnSavePlaces};
        Class<?>[] screens = {BeforeCompassActivity_nvN.class, SpeedoMeter_nvN.class, GpsNavigationRouteFinderActivity_nvN.class,
                GpsNavigationRouteFinderActivity_nvN.class, NearbyPlacesActivity_nvN.class, ShowFavouriteActivity_nvN.class};
        String[] flags = {null, null, "navigation", "destination", null, null};
        for (int i = 0; i < tiles.length; i++) {
            // performClick returns true only when a click listener is set, so a tile without one
            // fails here.
            assertTrue(home.findViewById(tiles[i]).performClick());
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(flags[i], started.getStringExtra("flag"));
        }
        // Every tile start has already been taken from the queue, so the next start is the one
        // caused by back, which also finishes the sidebar.
        home.onBackPressed();
        assertEquals(MainDashboard_nvN.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void nearbyCategoryMarksThatTypeNearestFirst() throws InterruptedException {
        NearbyPlacesActivity_nvN nearby = Robolectric.buildActivity(NearbyPlacesActivity_nvN.class).setup().get();
        assertTrue(nearby.findViewById(R.id.native_container_70) instanceof FrameLayout);
        assertTrue(nearby.findViewById(R.id.native_container_300) instanceof FrameLayout);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the word, ignoring case; the
        // first match is the category clicked.
        nearby.getWindow().getDecorView().findViewsWithText(found, "Hotels", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        Intent intent = nextStarted();
        assertEquals(MapBoxActivity_nvN.class.getName(), intent.getComponent().getClassName());

        // The map screen is built from the intent the category tap produced, so it receives the
        // same extras.
        MapBoxActivity_nvN mapScreen = Robolectric.buildActivity(MapBoxActivity_nvN.class, intent).setup().get();
        MapboxMap map = mapOf(mapScreen);
        // Markers appear only after the places reply is handled, so the looper is idled until at
        // least one exists.
        await(() -> !map.getMarkers().isEmpty());
        List<String> titles = new ArrayList<>();
        // Distances must never fall from one marker to the next; starting last at 0 lets the first
        // marker lie at any distance.
        double last = 0;
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
            double d = metres(marker.getPosition(), LONDON_LAT, LONDON_LNG);
            assertTrue(d >= last);
            last = d;
        }
        // Exactly three hotels in this order, which together with the distance check means the
        // list is sorted nearest first.
        assertEquals(List.of("Haymarket Hotel", "The Savoy", "Rivoli Hotel"), titles);
        // The camera is centred on the first, nearest marker; only latitudes are compared, within
        // 1e-9 degrees.
        assertEquals(map.getMarkers().get(0).getPosition().getLatitude(), map.getCameraPosition().target.getLatitude(), 1e-9);
    }

    @Test
    public void routeFinderDrawsTheDrivingRouteWithItsDistance() throws InterruptedException {
        // The navigation flag asks for a route from the fix to the searched place.
        GpsNavigationRouteFinderActivity_nvN finder = Robolectric.buildActivity(GpsNavigationRouteFinderActivity_nvN.class,
                new Intent(app, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "navigation")).setup().get();
        ((EditText) finder.findViewById(R.id.etDestination)).setText("British Museum");
        finder.findViewById(R.id.btnSearch).performClick();
        Intent[] started = new Intent[1];
        // The name is resolved over the network before the map screen starts, so the queue is
        // polled. The lambda keeps the intent because nextStarted removes it.
        await(() -> (started[0] = nextStarted()) != null);

        MapBoxActivity_nvN mapScreen = Robolectric.buildActivity(MapBoxActivity_nvN.class, started[0]).setup().get();
        MapboxMap map = mapOf(mapScreen);
        // The route is drawn only after its reply arrives.
        await(() -> !map.getPolylines().isEmpty());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The polyline must start within 1 m of the London fix.
        assertTrue(metres(line.get(0), LONDON_LAT, LONDON_LNG) < 1);
        // It must end within 1 m of the coordinates the search should resolve to. The info text
        // checked next follows from these: 1.33 km at 50 km/h is 0.0266 h, about 1.6 minutes,
        // shown as 2 min, and the distance shows with one decimal as 1.3 km.
        assertTrue(metres(line.get(line.size() - 1), 51.5194, -0.1270) < 1);
        // 1.33 km by the haversine formula, at the stand-in's 50 km/h
        assertEquals("1.3 km · 2 min", ((TextView) mapScreen.findViewById(R.id.tvRouteInfo)).getText().toString());
        // The destination marker's title begins with the searched text.
        assertTrue(map.getMarkers().get(0).getTitle().startsWith("British Museum"));
    }

    @Test
    public void destinationTileShowsThePlace() throws InterruptedException {
        // The destination flag asks only for the place to be shown, without a route.
        GpsNavigationRouteFinderActivity_nvN finder = Robolectric.buildActivity(GpsNavigationRouteFinderActivity_nvN.class,
                new Intent(app, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "destination")).setup().get();
        ((EditText) finder.findViewById(R.id.etDestination)).setText("Tower Bridge");
        finder.findViewById(R.id.btnSearch).performClick();
        Intent[] started = new Intent[1];
        // As with navigation, the lookup reply must arrive before the map screen is started.
        await(() -> (started[0] = nextStarted()) != null);

        MapBoxActivity_nvN mapScreen = Robolectric.buildActivity(MapBoxActivity_nvN.class, started[0]).setup().get();
        MapboxMap map = mapOf(mapScreen);
        // A further idle runs work the map callback posted before the markers are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one marker within 1 m of the searched place and no polyline distinguish this
        // mode from navigation.
        assertEquals(1, map.getMarkers().size());
        assertTrue(metres(map.getMarkers().get(0).getPosition(), 51.5055, -0.0754) < 1);
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void emptyOrUnknownDestinationShowsMessageAndOpensNothing() throws InterruptedException {
        GpsNavigationRouteFinderActivity_nvN finder = Robolectric.buildActivity(GpsNavigationRouteFinderActivity_nvN.class,
                new Intent(app, GpsNavigationRouteFinderActivity_nvN.class).putExtra("flag", "navigation")).setup().get();
        // With the field empty the message appears at once, with no network wait.
        finder.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please enter a destination", ShadowToast.getTextOfLatestToast());

        ((EditText) finder.findViewById(R.id.etDestination)).setText("Atlantis");
        // An unknown name fails only after the lookup reply, so the test waits for the second
        // toast; the count includes the earlier empty-field toast.
        finder.findViewById(R.id.btnSearch).performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No place found for \"Atlantis\"", ShadowToast.getTextOfLatestToast());
        // No screen is started and the finder stays open.
        assertNull(nextStarted());
        assertFalse(finder.isFinishing());
    }
}
