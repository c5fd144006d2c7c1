/*
 * Tests the saved places list and the save screen against the local places database. setUp grants
 * location permission and opens a database helper on the same application. The tests use it to
 * seed rows and to check what the screens stored or deleted. Places are saved through the UI by
 * setting a last known GPS fix, opening the save screen from the list and submitting a name. The
 * list is then read back from its RecyclerView after a forced measure and layout, since rows only
 * get view holders once laid out.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Database.LocationDBHelper_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs.SaveToFavouriteActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.FavoutitesActs.ShowFavouriteActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Model.LocationModel_nvN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Saved places list, save screen, delete, row tap. */
@RunWith(RobolectricTestRunner.class)
public class SavedPlacesTest {

    private Application app;
    /**
     * Seeds and checks rows directly; the tests rely on it seeing the same data the screens read
     * and write.
     */
    private LocationDBHelper_nvN db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        db = new LocationDBHelper_nvN(app);
    }

    /**
     * Each test sets this before opening a save screen, so each saved place takes the coordinates
     * set just before.
     */
    private void setGpsFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Opens the save screen from the list's button and returns it. */
    private SaveToFavouriteActivity_nvN openSaveScreen(ShowFavouriteActivity_nvN list) {
        list.findViewById(R.id.btnAddPlace).performClick();
        // Takes the intent the add button started, so the save screen is built with the same
        // extras.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SaveToFavouriteActivity_nvN.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SaveToFavouriteActivity_nvN.class, next).setup().get();
    }

    private void save(SaveToFavouriteActivity_nvN screen, String name) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        screen.findViewById(R.id.btnSave).performClick();
    }

    private RecyclerView shownList(ActivityController<ShowFavouriteActivity_nvN> controller) {
        // measure with zero specs, meaning unspecified size, followed by a 1080 by 1920 layout
        // makes the RecyclerView create and bind rows. Without a layout,
        // findViewHolderForAdapterPosition returns null and rowText would fail.
        RecyclerView rv = controller.get().findViewById(R.id.rvFavourites);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // Idling runs any posted adapter updates before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    private String rowText(RecyclerView rv, int position, int id) {
        // Works only for a row that was laid out; an off-screen position has no view holder.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void savingTwoPlacesShowsBothWithNamesAndLocations() {
        ActivityController<ShowFavouriteActivity_nvN> controller =
                Robolectric.buildActivity(ShowFavouriteActivity_nvN.class).setup();

        // The two saves take different fixes, giving the two places different coordinates.
        setGpsFix(51.5, -0.12);
        SaveToFavouriteActivity_nvN first = openSaveScreen(controller.get());
        save(first, "Home");
        // A successful save finishes the save screen.
        assertTrue(first.isFinishing());
        setGpsFix(48.85, 2.35);
        save(openSaveScreen(controller.get()), "Work");

        // The list is read again when the screen comes back.
        controller.pause().resume();
        // Rows follow insertion order, with Home first and Work second.
        RecyclerView rv = shownList(controller);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Name : Home", rowText(rv, 0, R.id.loc_name));
        // Without a Geocoder address the coordinates stand as the location.
        assertEquals("Location : 51.5, -0.12", rowText(rv, 0, R.id.loc_loc));
        // The latitude row repeats the first fix's latitude.
        assertEquals("Latitude : 51.5", rowText(rv, 0, R.id.loc_latitude));
        assertEquals("Name : Work", rowText(rv, 1, R.id.loc_name));
        assertEquals("Location : 48.85, 2.35", rowText(rv, 1, R.id.loc_loc));
        assertEquals("Longitude : 2.35", rowText(rv, 1, R.id.loc_longitude));
    }

    @Test
    public void deletingARowRemovesItFromListAndDatabase() {
        // addInformation takes location text, latitude, longitude and name in that order, plus the
        // writable database; the name is what the row's Name line shows.
        db.addInformation("Old Town", "10.0", "20.0", "First", db.getWritableDatabase());
        db.addInformation("Harbour", "11.0", "21.0", "Second", db.getWritableDatabase());
        ActivityController<ShowFavouriteActivity_nvN> controller =
                Robolectric.buildActivity(ShowFavouriteActivity_nvN.class).setup();
        RecyclerView rv = shownList(controller);

        // Deletes the first row, First at Old Town.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        // The list is laid out again so the remaining rows are bound before reading.
        rv = shownList(controller);

        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Name : Second", rowText(rv, 0, R.id.loc_name));
        // The database itself lost the row too: only Second, with its location text Harbour,
        // remains.
        List<LocationModel_nvN> stored = db.getdata();
        assertEquals(1, stored.size());
        assertEquals("Second", stored.get(0).getName());
        assertEquals("Harbour", stored.get(0).getLoc());
    }

    @Test
    public void rowTapOpensTheMapScreenOnThatPlace() {
        // Fractional coordinates check that the marker receives the stored values exactly, within
        // 1e-9.
        db.addInformation("Old Town", "10.5", "20.25", "First", db.getWritableDatabase());
        ActivityController<ShowFavouriteActivity_nvN> controller =
                Robolectric.buildActivity(ShowFavouriteActivity_nvN.class).setup();
        RecyclerView rv = shownList(controller);

        // Tapping a row opens the save screen again, this time carrying that place.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SaveToFavouriteActivity_nvN.class.getName(), next.getComponent().getClassName());

        SaveToFavouriteActivity_nvN screen = Robolectric.buildActivity(SaveToFavouriteActivity_nvN.class, next).setup().get();
        final MapboxMap[] map = new MapboxMap[1];
        ((MapView) screen.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // The map callback runs during this idle; map[0] stays null if it has not.
        shadowOf(Looper.getMainLooper()).idle();

        // The location text view shows the stored location text, not the coordinates.
        assertEquals("Old Town", ((TextView) screen.findViewById(R.id.tvLocation)).getText().toString());
        List<Marker> markers = map[0].getMarkers();
        // Exactly one marker at the stored coordinates, with the camera centred on its latitude.
        assertEquals(1, markers.size());
        assertEquals(10.5, markers.get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(20.25, markers.get(0).getPosition().getLongitude(), 1e-9);
        assertEquals(10.5, map[0].getCameraPosition().target.getLatitude(), 1e-9);
    }

    @Test
    public void emptyNameStoresNothing() {
        // A fix is present, so the rejection can only come from the name.
        setGpsFix(51.5, -0.12);
        ActivityController<ShowFavouriteActivity_nvN> controller =
                Robolectric.buildActivity(ShowFavouriteActivity_nvN.class).setup();
        SaveToFavouriteActivity_nvN screen = openSaveScreen(controller.get());

        // A whitespace-only name counts as empty: nothing is stored, the screen stays open and the
        // enter-name message is shown.
        save(screen, "   ");

        assertTrue(db.getdata().isEmpty());
        assertFalse(screen.isFinishing());
        assertEquals(app.getString(R.string.fav_enter_place_name), ShadowToast.getTextOfLatestToast());
    }
}
