/*
 * Robolectric tests that drive the compass hub, the orientation compass, the speedometer and the
 * map compass through their lifecycles. The tests fake sensors in the shadow SensorManager, fake
 * location fixes in the shadow LocationManager, and idle the main looper so that posted callbacks
 * run before each assertion. Fakes are set up before an activity is built. Started activities,
 * toasts and listener registration are then read back through the Robolectric shadows.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;


import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Compass.BeforeCompassActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Compass.CompassActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Compass.MapCompassActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.SpeedOmeter.SpeedoMeter_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.HomeSideBarActivity_nvN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Compass hub, compass, map compass, speedometer. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /**
     * The test application; its system services are shadowed, which is what lets sensors and fixes
     * be injected.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sensors added through this shadow are seen only by screens that look them up afterwards.
     */
    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    private BeforeCompassActivity_nvN hub() {
        BeforeCompassActivity_nvN hub = Robolectric.buildActivity(BeforeCompassActivity_nvN.class).setup().get();
        // The GPS home sets this when the user comes from there.
        HomeSideBarActivity_nvN.activity = hub;
        return hub;
    }

    @Test
    public void hubWithMagneticSensorOpensBothCompassScreens() {
        // The magnetic sensor is added before the hub is built; the next test adds none, so there
        // the hub finds none.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        BeforeCompassActivity_nvN hub = hub();

        hub.findViewById(R.id.btnSimpleCompass).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call below sees only
        // the map compass intent.
        Intent first = shadowOf(hub).getNextStartedActivity();
        assertEquals(CompassActivity_nvN.class.getName(), first.getComponent().getClassName());
        hub.findViewById(R.id.btnMapCompass).performClick();
        Intent second = shadowOf(hub).getNextStartedActivity();
        assertEquals(MapCompassActivity_nvN.class.getName(), second.getComponent().getClassName());
    }

    @Test
    public void hubWithoutMagneticSensorOnlyShowsToast() {
        BeforeCompassActivity_nvN hub = hub();

        hub.findViewById(R.id.btnSimpleCompass).performClick();
        // The two buttons use different wording, and both texts are matched exactly, character for
        // character.
        assertEquals("Your device does not have Compass sensor", ShadowToast.getTextOfLatestToast());
        hub.findViewById(R.id.btnMapCompass).performClick();
        assertEquals("Your device doesn't have Compass sensor", ShadowToast.getTextOfLatestToast());
        // A null here shows that neither tap started an activity.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void compassShowsRoundedHeadingWhileResumed() {
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors().addSensor(orientation);
        ActivityController<CompassActivity_nvN> controller = Robolectric.buildActivity(CompassActivity_nvN.class).setup();

        // 90.4 must appear as "90.0 degrees": the fraction is dropped and the whole number is
        // shown with one decimal place.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[] {90.4f, 0f, 0f}).build());
        assertEquals("90.0 degrees", ((TextView) controller.get().findViewById(R.id.DegreeTV)).getText().toString());

        controller.pause();
        // The activity itself is the sensor listener, and pausing must unregister it.
        assertFalse(sensors().hasListener(controller.get()));
    }

    @Test
    public void speedometerShowsEachFixInKmhUntilPaused() {
        // Permissions are granted before setup so the screen can register for location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ActivityController<SpeedoMeter_nvN> controller = Robolectric.buildActivity(SpeedoMeter_nvN.class).setup();
        TextView speed = controller.get().findViewById(R.id.tvSpeed);

        // 10 m/s times 3.6 gives 36.0 km/h; the next fix, 12.5 m/s, gives 45.0 km/h.
        shadowOf(lm).simulateLocation(fix(10f));
        // Idling runs the location callback posted to the main looper before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36.0 km/h", speed.getText().toString());
        shadowOf(lm).simulateLocation(fix(12.5f));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45.0 km/h", speed.getText().toString());

        controller.pause();
        // After pause no location listener may remain registered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /**
     * A GPS fix carrying only the given speed and the current time; the coordinates are fixed and
     * do not affect the result.
     */
    private static Location fix(float metresPerSecond) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.5);
        location.setLongitude(-0.12);
        location.setSpeed(metresPerSecond);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void mapCompassStyleButtonsSetStyleAndSwapBackgrounds() {
        // Only create() is run, so the two taps below happen before the map is ready.
        ActivityController<MapCompassActivity_nvN> controller = Robolectric.buildActivity(MapCompassActivity_nvN.class).create();
        // Taps before the map has loaded do nothing.
        controller.get().findViewById(R.id.btnNormalStyle).performClick();
        controller.get().findViewById(R.id.btnHybridStyle).performClick();
        // The rest of the lifecycle runs here, after the early taps.
        MapCompassActivity_nvN screen = controller.start().postCreate(null).resume().visible().get();
        // A one-slot array lets the lambda store the map it receives.
        final MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        // The start style is still the day navigation style, which shows that the early taps
        // changed nothing.
        assertEquals(app.getString(R.string.navigation_guidance_day), map[0].getStyle().getUri());

        // buttons and styles are parallel arrays; tapping button i must select style i.
        int[] buttons = {R.id.btnNormalStyle, R.id.btnLiveTrafficStyle, R.id.btnHybridStyle, R.id.btnSatelliteStyle};
        String[] styles = {"mapbox://styles/mapbox/light-v10", "mapbox://styles/mapbox/traffic-day-v2",
                "mapbox://styles/mapbox/outdoors-v11", "mapbox://styles/mapbox/satellite-streets-v11"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(styles[i], map[0].getStyle().getUri());
            // Only the difference between the active background and each other background is
            // checked, not any particular colour.
            int active = colour(screen.findViewById(buttons[i]));
            for (int other : buttons) {
                if (other != buttons[i]) {
                    assertNotEquals(active, colour(screen.findViewById(other)));
                }
            }
        }
    }

    /**
     * Assumes every style button's background is a GradientDrawable; any other background fails
     * the test with a ClassCastException.
     */
    private static int colour(Object button) {
        return ((GradientDrawable) ((Button) button).getBackground()).getColor().getDefaultColor();
    }
}
