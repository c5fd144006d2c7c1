/*
 * Tests the app's entry flow: the launcher, privacy policy page, quit prompt and main dashboard,
 * including the location permission steps the dashboard takes before opening the GPS screens. Each
 * test builds an activity with Robolectric, clicks its views and reads the intents it started, in
 * start order, from the activity's shadow. assertOpened takes the next intent and checks its
 * target class. Permission state is set on the shadow application before a dashboard is built, and
 * permission answers are fed back by calling onRequestPermissionsResult directly.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes.DailyHoroscopesMain_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.PrivacyPolicy.Activity_Privacy_Policy_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.HomeSideBarActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.LauncherActivity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.MainDashboard_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs.Quit_Activity_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launcher, privacy policy, quit prompt, dashboard and its location permission flow. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Removes the next started intent from the activity's queue. If nothing was started, next is
     * null and the test fails with a NullPointerException rather than an assertion message.
     */
    private static void assertOpened(Class<?> screen, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    private static MainDashboard_nvN dashboard() {
        return Robolectric.buildActivity(MainDashboard_nvN.class).setup().get();
    }

    @Test
    public void launcherStartsDashboardShowsPolicyAndBackOpensQuitPrompt() {
        LauncherActivity_nvN launcher = Robolectric.buildActivity(LauncherActivity_nvN.class).setup().get();
        launcher.findViewById(R.id.btnStart).performClick();
        assertOpened(MainDashboard_nvN.class, launcher);

        // The policy page is built from the intent the tap started and must show the policy string
        // resource unchanged.
        launcher.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent policy = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Activity_Privacy_Policy_nvN.class.getName(), policy.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(Activity_Privacy_Policy_nvN.class, policy).setup().get();
        String text = ((TextView) page.findViewById(R.id.tvPrivacyPolicyText)).getText().toString();
        assertEquals(app.getString(R.string.privacy_policy_text_nvN), text);
        // The policy text must mention both location use and advertisements.
        assertTrue(text.contains("location") && text.contains("advertisements"));

        // Back on the launcher opens the quit prompt.
        launcher.onBackPressed();
        assertOpened(Quit_Activity_nvN.class, launcher);
    }

    @Test
    public void quitPromptNoReturnsToDashboardYesGoesHomeAndLinksOpenTheStore() {
        Quit_Activity_nvN quit = Robolectric.buildActivity(Quit_Activity_nvN.class).setup().get();
        quit.findViewById(R.id.btnRateus).performClick();
        // Rate us opens a store page address built from the app's own package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                shadowOf(quit).getNextStartedActivity().getData());
        quit.findViewById(R.id.btnMoreApps).performClick();
        Intent more = shadowOf(quit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More apps opens the configured download link with a view action, and that link must use
        // HTTPS.
        assertEquals(app.getString(R.string.download_link), more.getDataString());
        assertTrue(more.getDataString().startsWith("https://"));

        // No returns to the dashboard and finishes the prompt.
        quit.findViewById(R.id.btnNo).performClick();
        assertOpened(MainDashboard_nvN.class, quit);
        assertTrue(quit.isFinishing());

        // A fresh prompt is built because the first one is already finishing.
        Quit_Activity_nvN again = Robolectric.buildActivity(Quit_Activity_nvN.class).setup().get();
        // Yes starts the home screen intent, with the main action and home category, and finishes
        // the prompt.
        again.findViewById(R.id.btnYes).performClick();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(again.isFinishing());
    }

    @Test
    public void dashboardOpensWeatherAndHoroscopes() {
        MainDashboard_nvN board = dashboard();
        board.findViewById(R.id.btnWeather).performClick();
        assertOpened(WdrMainDashAct.class, board);
        board.findViewById(R.id.btnHoroscopes).performClick();
        assertOpened(DailyHoroscopesMain_nvN.class, board);
    }

    @Test
    public void gpsWithoutPermissionExplainsAsksTheSystemAndFollowsTheAnswer() {
        // Location is denied before the dashboard is built, so the GPS tap has to explain first.
        shadowOf(app).denyPermissions(FINE);
        MainDashboard_nvN board = dashboard();
        board.findViewById(R.id.btnGPS).performClick();
        // The tap starts nothing; instead an AppCompat alert dialog shows the permission
        // explanation in its message view.
        assertNull(shadowOf(board).getNextStartedActivity());
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.location_permission_txt),
                ((TextView) explain.findViewById(android.R.id.message)).getText().toString());

        // The positive button's click goes through a posted message, so the looper is idled before
        // the request is read.
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(board).getLastRequestedPermission();
        assertArrayEquals(new String[]{FINE}, asked.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action.
        // Taking it here also empties the queue for the null check below.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(board).getNextStartedActivity().getAction());

        // The request code and permissions are passed back unchanged, as the system would pass
        // them.
        board.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial shows a toast and opens nothing.
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(board).getNextStartedActivity());

        // The grant is applied first, so the app's permission state agrees with the granted answer
        // delivered next.
        shadowOf(app).grantPermissions(FINE);
        board.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpened(HomeSideBarActivity_nvN.class, board);
    }

    @Test
    public void gpsWithPermissionOpensAtOnce() {
        // With the permission already held, the tap opens the GPS home screen directly.
        shadowOf(app).grantPermissions(FINE);
        MainDashboard_nvN board = dashboard();
        board.findViewById(R.id.btnGPS).performClick();
        assertOpened(HomeSideBarActivity_nvN.class, board);
    }
}
