/*
 * Tests the sign grid's checks on the active network before it opens a sign screen, and how sign
 * screens fill their text from the horoscope feed. Network state is set through Robolectric's
 * connectivity and Wi-Fi shadows; gridOn installs a connected network of a given type and builds
 * the grid. The feed tests redirect HTTPS traffic by rewriting the https.proxyPort system
 * property. It points either to a relay that holds the connection until the test lets it through,
 * or to a port with nothing listening, and is restored afterwards. Text that arrives later is
 * polled by idling the main looper in 100 ms steps for up to 30 s.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes.Aries_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes.DailyHoroscopesMain_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes.HandleXML_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes.Leo_nvN;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

/** The sign grid's network checks and the sign screens' feed (online stand-in). */
@RunWith(RobolectricTestRunner.class)
public class HoroscopesTest {

    /**
     * JUnit builds a new instance for each test, so these fields are read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @After
    public void fullSignal() {
        // The signal level is held statically by the Wi-Fi shadow, so a level lowered by one test
        // would carry into the next without this reset to full.
        ShadowWifiManager.setSignalLevelInPercent(1f);
    }

    private DailyHoroscopesMain_nvN gridOn(int networkType) {
        // A connected network of the given type is made active before the grid is built; the
        // no-network test replaces it afterwards.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                networkType, 0, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildActivity(DailyHoroscopesMain_nvN.class).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string exactly;
     * contentEquals compares characters, so styled text matches too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void signTapOnMobileShowsLoaderAndOpensTheSignWithTodaysFeed() throws Exception {
        // Over mobile data the tap goes straight through: a progress dialog shows and the sign
        // screen is started.
        DailyHoroscopesMain_nvN grid = gridOn(ConnectivityManager.TYPE_MOBILE);
        grid.findViewById(R.id.btnAries).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof ProgressDialog && loader.isShowing());
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(Aries_nvN.class.getName(), open.getComponent().getClassName());

        // The feed is held back until the screen is up: the screen must not wait for it.
        String port = System.getProperty("https.proxyPort");
        // The latch keeps the relay from passing the feed on until the screen has been built and
        // checked.
        CountDownLatch release = new CountDownLatch(1);
        // The saved port must be set before this test runs, or parseInt fails. The relay forwards
        // to it, and the property is pointed at the relay so the screen's HTTPS request goes
        // through it.
        try (ServerSocket held = holdFeed(Integer.parseInt(port), release)) {
            System.setProperty("https.proxyPort", String.valueOf(held.getLocalPort()));
            Activity sign = Robolectric.buildActivity(Aries_nvN.class, open).setup().get();
            // Setup has returned while the feed is still held, so an empty first text view shows
            // the screen did not block on the request.
            assertEquals("", text(sign, R.id.textView1));
            release.countDown();
            // awaitText returns the text it saw, which also serves as the failure message.
            assertTrue(awaitText(sign, R.id.textView1), text(sign, R.id.textView1).startsWith("Aries Daily Horoscope"));
            assertFalse(text(sign, R.id.textView2).isEmpty());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointed at the
            // relay.
            System.setProperty("https.proxyPort", port);
        }
    }

    /** A proxy that passes one connection on to the stand-in once release opens. */
    private static ServerSocket holdFeed(int standIn, CountDownLatch release) throws IOException {
        // Port 0 lets the system pick a free port, which the caller reads back with getLocalPort.
        ServerSocket held = new ServerSocket(0);
        new Thread(() -> {
            // Only one connection is accepted. The link to the target port opens at once, but
            // nothing is relayed until the latch is released. After that a second thread copies
            // target to app while this one copies app to target; errors end the relay silently.
            try (Socket app = held.accept(); Socket proxy = new Socket("127.0.0.1", standIn)) {
                release.await();
                new Thread(() -> copy(proxy, app)).start();
                copy(app, proxy);
            } catch (Exception ignored) {
            }
        }).start();
        return held;
    }

    private static void copy(Socket from, Socket to) {
        try {
            // transferTo copies until the source reaches end of stream. shutdownOutput then
            // half-closes the target so its reader sees the end while the other direction can
            // still carry data.
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static String awaitText(Activity screen, int id) throws InterruptedException {
        // At most 300 rounds of 100 ms, about 30 s; returns whatever text is shown then, which may
        // still be empty.
        for (int i = 0; i < 300 && text(screen, id).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(screen, id);
    }

    @Test
    public void signTapWithoutNetworkAsksToTurnItOn() {
        DailyHoroscopesMain_nvN grid = gridOn(ConnectivityManager.TYPE_MOBILE);
        // The network is removed after the grid is built, so the tap sees no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        grid.findViewById(R.id.btnTaurus).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet Connection", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Alert dialog button clicks are delivered through a posted message, so the looper is
        // idled before the settings intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void signTapOnWeakWifiWarnsAndStays() {
        DailyHoroscopesMain_nvN grid = gridOn(ConnectivityManager.TYPE_WIFI);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // These capabilities mark the active network as validated Wi-Fi with internet, leaving the
        // signal level as the condition under test.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ShadowWifiManager.setSignalLevelInPercent(0.25f); // level 1 of 0..4

        grid.findViewById(R.id.btnLeo).performClick();
        assertNull(shadowOf(grid).getNextStartedActivity());
        // At this level no sign screen opens, and a view with the exact text Weak Signal is
        // somewhere in the window.
        assertTrue(shows(grid.getWindow().getDecorView(), "Weak Signal"));
    }

    @Test
    public void unreachableFeedEndsWithEmptyText() throws Exception {
        // Unlike the first feed test, this one copes with the property being unset and clears it
        // again in finally.
        String port = System.getProperty("https.proxyPort");
        int closed;
        // Binding and closing a socket on port 0 yields a local port with nothing listening, so
        // connecting through it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("https.proxyPort", String.valueOf(closed));
        try {
            // The parser is driven directly first: fetchXML must call its callback even when the
            // connection fails, within 30 s.
            HandleXML_nvN feed = new HandleXML_nvN("https://www.findyourfate.com/rss/dailyhoroscope-feed.php?sign=Leo&id=45");
            boolean[] done = {false};
            feed.fetchXML(() -> done[0] = true);
            for (int i = 0; i < 300 && !done[0]; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("still parsing after 30 s", done[0]);

            // A Leo screen built afterwards with no intent must show both text views empty after a
            // one-second wait and an idle.
            Activity sign = Robolectric.buildActivity(Leo_nvN.class).setup().get();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", text(sign, R.id.textView1));
            assertEquals("", text(sign, R.id.textView2));
        } finally {
            if (port == null) System.clearProperty("https.proxyPort"); else System.setProperty("https.proxyPort", port);
        }
    }
}
