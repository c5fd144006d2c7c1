package com.norvedex.gpsnavigation.drivingdirections.tracker.UIActs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.adapters.PagerAdapter_nvN;

/**
 * GPS home: shows MapsNavigationFragment_nvN's feature tiles through a ViewPager. Back returns to
 * the dashboard.
 */
public class HomeSideBarActivity_nvN extends AppCompatActivity {

    /**
     * The GPS home on screen. The tiles and the compass hub start their screens from it, so it is
     * set before the fragment is created.
     */
    public static Activity activity;
    ViewPager viewPager_nvN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_side_bar);
        viewPager_nvN = findViewById(R.id.viewPager);
        viewPager_nvN.setAdapter(new PagerAdapter_nvN(this, getSupportFragmentManager()));
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainDashboard_nvN.class));
    }
}
