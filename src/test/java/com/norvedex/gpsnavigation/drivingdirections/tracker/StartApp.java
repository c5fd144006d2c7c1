/*
 * Resolves the app's launcher activity through the package manager, starts it with Robolectric's
 * full create-to-resume sequence and drains the main looper so work it posted has run. It then
 * prints the visible view tree as indented lines for views that carry an id, text or click
 * handler. Only when Robolectric's native graphics mode is selected does it also draw the window's
 * decor view into a bitmap and write it as a PNG under target/screenshots.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on its Robolectric host (start.sh runs it; it is not part of the test run):
 * opens the launcher activity as the launcher icon would and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Limiting the query to this app's package keeps other apps' launchers out. get(0) takes
        // the first resolved activity, so the run stops with an index error if none resolves.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // Writing the resolved component into the intent makes it explicit, so the started
        // activity receives an intent that names it.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // The class is loaded by the resolved name, and asSubclass fails at once if that class is
        // not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(decor, "  ");
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/launcher.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    /** One line per shown view that has an id, a text or a click handler. */
    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, because none of
        // its children are shown either.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty() || view.isClickable()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
                    + (view.isClickable() ? " [clickable]" : ""));
            // Depth grows only below printed views, so containers with no id, text or click
            // handler add no indentation.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
