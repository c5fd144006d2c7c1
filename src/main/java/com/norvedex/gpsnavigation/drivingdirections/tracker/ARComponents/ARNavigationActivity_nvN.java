/*
 * Activity whose only work is inflating the activity_arnavigation layout on creation; it keeps no
 * state and wires no views or listeners.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.ARComponents;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

public class ARNavigationActivity_nvN extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arnavigation);
    }
}
