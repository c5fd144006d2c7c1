/*
 * Reads the heading from the orientation sensor only between onResume and onPause, shows it
 * rounded to whole degrees, and animates the dial to the negated heading by the shorter way round.
 * DegreeStart_nvN carries the dial's angle from one reading to the next, so each animation starts
 * where the last one stopped.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Compass;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

/**
 * The simple compass: turns its dial against the heading from orientation readings, as
 * MapCompassActivity_nvN does, while the screen is in the foreground.
 */
public class CompassActivity_nvN extends AppCompatActivity implements SensorEventListener {

    private ImageView compassimage_nvN;
    TextView DegreeTV_nvN;
    /**
     * The dial's current rotation in degrees, stored as the negated last heading; 0 means north
     * up.
     */
    private float DegreeStart_nvN = 0f;
    private SensorManager SensorManage_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compass_activity);

        compassimage_nvN = findViewById(R.id.compass_image);
        DegreeTV_nvN = findViewById(R.id.DegreeTV);
        SensorManage_nvN = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorManage_nvN.registerListener(CompassActivity_nvN.this,
                SensorManage_nvN.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorManage_nvN.unregisterListener(CompassActivity_nvN.this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float degree = Math.round(event.values[0]);
        DegreeTV_nvN.setText(Float.toString(degree) + " degrees");
        // The end angle adds the difference wrapped into [-180, 180), so the dial never spins the
        // long way. Example: start -350 (heading 350), new heading 10: (-10 + 350) % 360 = 340,
        // (340 + 540) % 360 = 160, 160 - 180 = -20, so the dial turns from -350 to -370, which is
        // the same as -10.
        RotateAnimation ra = new RotateAnimation(
                DegreeStart_nvN,
                DegreeStart_nvN + ((-degree - DegreeStart_nvN) % 360 + 540) % 360 - 180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // Keeps the end rotation once the 210 ms animation is over; without it the dial would snap
        // back to 0.
        ra.setFillAfter(true);
        ra.setDuration(210);
        compassimage_nvN.startAnimation(ra);
        // Stores -degree rather than the end angle; both point the same way, and this stops the
        // stored value from drifting past a full turn.
        DegreeStart_nvN = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onBackPressed() {
        finish();
        // Back opens BeforeCompassActivity_nvN explicitly instead of returning to whatever screen
        // lies beneath.
        startActivity(new Intent(CompassActivity_nvN.this, BeforeCompassActivity_nvN.class));
    }
}
