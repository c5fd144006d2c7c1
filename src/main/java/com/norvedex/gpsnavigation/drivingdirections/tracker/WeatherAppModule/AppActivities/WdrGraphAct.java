/*
 * Plots the cached forecast's hourly temperatures as a single line. The cached JSON from SPHandler
 * is parsed with org.json, each "hourly" entry's "temp" is converted from Kelvin by UnitConvertor
 * using the default preferences, and the points are added only after the whole array has been
 * read. When the cache cannot be parsed as expected, the graph is hidden and a message view is
 * shown instead.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.SPHandler;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the hourly temperatures of the cached forecast (SPHandler's long-term weather) as a line:
 * x is hours from the first entry (the entries are an hour apart), y the temperature in the "unit"
 * preference.
 */
public class WdrGraphAct extends AppCompatActivity {

    GraphView myWdr_graph;
    TextView myWdr_tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wdr_graph_act_layout);
        myWdr_graph = findViewById(R.id.graph);
        myWdr_tvMessage = findViewById(R.id.tvGraphMessage);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String json = new SPHandler(this).getLongTermWeather();
        try {
            // A JSONException anywhere from here to the series, for example no "hourly" key or an
            // entry without "temp", ends in the catch, so a partial line is never drawn.
            JSONArray hourly = new JSONObject(json).getJSONArray("hourly");
            DataPoint[] points = new DataPoint[hourly.length()];
            for (int i = 0; i < hourly.length(); i++) {
                float temp = UnitConvertor.convertTemperature(Float.parseFloat(hourly.getJSONObject(i).getString("temp")), prefs);
                // x is the entry index, so the third entry sits at x = 2; with the default "°C", a
                // temp of 293.15 K is plotted as 20.0.
                points[i] = new DataPoint(i, temp);
            }
            LineGraphSeries<DataPoint> series = new LineGraphSeries<>(points);
            series.setDrawDataPoints(true);
            myWdr_graph.addSeries(series);
            // The title reads the same "unit" key with the same "°C" default as
            // convertTemperature, so the label matches the plotted values.
            myWdr_graph.setTitle(getString(R.string.wdr_graph_title, prefs.getString("unit", "°C")));
            myWdr_graph.getGridLabelRenderer().setHorizontalAxisTitle(getString(R.string.wdr_graph_hours));
            // The message is hidden only on success; the catch does the reverse.
            myWdr_tvMessage.setVisibility(View.GONE);
        } catch (JSONException e) {
            Log.i("****", "No cached forecast for the graph: " + e.getMessage());
            myWdr_graph.setVisibility(View.GONE);
            myWdr_tvMessage.setVisibility(View.VISIBLE);
        }
    }
}
