package com.norvedex.gpsnavigation.drivingdirections.tracker.PrivacyPolicy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

/**
 * Shows the app's privacy policy text. Back closes the screen.
 */
public class Activity_Privacy_Policy_nvN extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
