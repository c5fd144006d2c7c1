package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

/**
 * The weather settings: res/xml/wdr_settings.xml edits, in the default shared preferences, the
 * keys the weather screens, adapters and widget read (unit, speedUnit, pressureUnit,
 * windDirectionFormat, dateFormat, dateFormatCustom, temperatureInteger, displayDecimalZeroes,
 * differentiateDaysByTint).
 */
public class WdrSettingsAct extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.wdr_settings);
    }
}
