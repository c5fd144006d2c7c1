/*
 * Fills one RecyclerView row per hourly weather entry, with position n showing list element n.
 * Each bind reads the default SharedPreferences, parses the entry's string fields into numbers,
 * converts them to the chosen units with UnitConvertor, and writes them into the row's views.
 * Preferences control rounding, decimal zeroes, the date pattern, the wind wording and alternating
 * tints for later days. Unit labels and wind direction come from static helpers on WdrMainDashAct,
 * and the icon is started when it animates.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppActivities.WdrMainDashAct;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class HourlyDataAdapter extends RecyclerView.Adapter<HourlyDataAdapter.MyViewHolder> {
    ArrayList<Weather> myWdr_list;
    Context myWdr_context;


    public HourlyDataAdapter(ArrayList<Weather> myWdr_list, Context myWdr_context) {
        this.myWdr_list = myWdr_list;
        this.myWdr_context = myWdr_context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hourly_item_design_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myWdr_holder, int position) {

        // Preferences are read again on every bind, so a changed unit or format setting appears as
        // soon as rows are rebound.
        SharedPreferences myWdr_prefs = PreferenceManager.getDefaultSharedPreferences(myWdr_context);
        Weather mWeather = myWdr_list.get(position);

        // The temperature, rain and pressure strings are parsed without a guard, so a non-numeric
        // value throws out of the bind; only wind below falls back to a default.
        float tempValue = UnitConvertor.convertTemperature(Float.parseFloat(mWeather.getTemperature()), myWdr_prefs);

        //Round if needed
        if (myWdr_prefs.getBoolean("temperatureInteger", false)) {
            // Math.round returns an integer that is stored back as a float, so 21.6 becomes 22.0,
            // which the '#.#' pattern later prints as 22.
            tempValue = Math.round(tempValue);
        }

        final String rain = UnitConvertor.getRainString(Double.parseDouble(mWeather.getRain()), myWdr_prefs);
        double wind_val = 0.0;
        try {
            // A wind string that fails to parse leaves wind_val at 0.0, so the row shows zero wind
            // rather than failing.
            wind_val = Double.parseDouble(mWeather.getWind());
        } catch (Exception e) {
            e.printStackTrace();
        }
        double windValue = UnitConvertor.convertWind(wind_val, myWdr_prefs);

        float pressure = UnitConvertor.convertPressure((float) Double.parseDouble(mWeather.getPressure()), myWdr_prefs);

        TimeZone myWdr_tz = TimeZone.getDefault();


        String myWdr_date;
        // The pattern comes from the dateFormat preference, defaulting to the first
        // dateFormatsValues entry; the value custom switches to the dateFormatCustom preference
        // with the same default.
        String tempDateFormat = myWdr_prefs.getString("dateFormat", myWdr_context.getResources().getStringArray(R.array.dateFormatsValues)[0]);
        if ("custom".equals(tempDateFormat)) tempDateFormat = myWdr_prefs.getString("dateFormatCustom", myWdr_context.getResources().getStringArray(R.array.dateFormatsValues)[0]);
        SimpleDateFormat myWdr_iso8601DateFormat;
        try {

            // SimpleDateFormat throws IllegalArgumentException for an invalid pattern, such as a
            // bad custom one, and the catch then shows the error_dateFormat string.
            myWdr_iso8601DateFormat = new SimpleDateFormat(tempDateFormat);
            // Times are formatted in the device's default time zone.
            myWdr_iso8601DateFormat.setTimeZone(myWdr_tz);
            myWdr_date = myWdr_iso8601DateFormat.format(mWeather.getDate());

        } catch (IllegalArgumentException e) {
            myWdr_date = myWdr_context.getResources().getString(R.string.error_dateFormat);
        }

        myWdr_date = String.format(myWdr_date);


        myWdr_holder.myWdr_tvDate.setText(myWdr_date);


        // Only rows whose getNumDaysFrom_Navi value against now is above 1 are tinted: odd values
        // such as 3 get the tinted color, even ones such as 2 get the plain background, and 0 or 1
        // leave the background unchanged.
        if (myWdr_prefs.getBoolean("differentiateDaysByTint", false)) {

            Date myWdr_date2 = new Date();

            if (mWeather.getNumDaysFrom_Navi(myWdr_date2) > 1) {

                // Index 0 is colorTintedBackground and index 1 is colorBackground, matching the
                // getColor calls below. The TypedArray is recycled once the color is set.
                final TypedArray typedArray = myWdr_context.obtainStyledAttributes(new int[]{
                        R.attr.colorTintedBackground, R.attr.colorBackground
                });


                if (mWeather.getNumDaysFrom_Navi(myWdr_date2) % 2 == 1) {

                    // If the theme lacks the attribute, the colorTintedBackground resource is
                    // used; the plain branch falls back to 0, which is transparent.
                    myWdr_holder.itemView.setBackgroundColor(typedArray.getColor(0, myWdr_context.getResources().getColor(R.color.colorTintedBackground)));

                } else {
                    myWdr_holder.itemView.setBackgroundColor(typedArray.getColor(1, 0));
                }
                typedArray.recycle();


            }
        }
        // The '0.0' pattern always keeps one decimal, so 21 shows as 21.0, while '#.#' drops it
        // and shows 21; both give 21.5 for 21.46. The label comes from the unit preference, which
        // is read separately from the conversion.
        if (myWdr_prefs.getBoolean("displayDecimalZeroes", false)) {
            myWdr_holder.myWdr_tvTempValue.setText(new DecimalFormat("0.0").format(tempValue) + " " + myWdr_prefs.getString("unit", "°C"));

        } else {
            myWdr_holder.myWdr_tvTempValue.setText(new DecimalFormat("#.#").format(tempValue) + " " + myWdr_prefs.getString("unit", "°C"));
        }
        String myWdr_eacComement = mWeather.getDescription();
        // Only the first letter is capitalized, so light rain becomes Light rain. The description
        // must be non-empty, because substring(0, 1) needs one character.
        String myWdr_Comment = myWdr_eacComement.substring(0, 1).toUpperCase() + myWdr_eacComement.substring(1);
        myWdr_holder.myWdr_tvWeatherCommit.setText(myWdr_Comment + "\n" + rain);


        myWdr_holder.myWdr_ivWeatherCondition.setBackgroundResource(mWeather.getIconId());


        // For the Beaufort unit the speed is shown as its Beaufort name instead of a number.
        if (myWdr_prefs.getString("speedUnit", "m/s").equals("bft")) {
            // The Beaufort name is looked up from the raw parsed wind_val, not from the converted
            // windValue.
            myWdr_holder.myWdr_tvWindValue.setText(myWdr_context.getString(R.string.wind) + ": " +
                    UnitConvertor.getBeaufortName(wind_val) + " " + WdrMainDashAct.getDirecWind(myWdr_prefs, myWdr_context, mWeather));
        } else {
            // Other units print the converted speed with one decimal, followed by the localized
            // speedUnit label and the direction text.
            myWdr_holder.myWdr_tvWindValue.setText(myWdr_context.getString(R.string.wind) + ": " +
                    new DecimalFormat("0.0").format(windValue) + " " + WdrMainDashAct.localize(myWdr_prefs, myWdr_context, "speedUnit", "m/s") + " " + WdrMainDashAct.getDirecWind(myWdr_prefs, myWdr_context, mWeather));
        }


        myWdr_holder.myWdr_tvPressureValue.setText(myWdr_context.getString(R.string.pressure) + ": " +
                new DecimalFormat("0.0").format(pressure) + " " + WdrMainDashAct.localize(myWdr_prefs, myWdr_context, "pressureUnit", "hPa"));

        myWdr_holder.myWdr_tvHumidityValue.setText(myWdr_context.getString(R.string.humidity) + ": " +
                mWeather.getHumidity() + " %");

        // The icon is set as the background, so the background is what gets cast and started when
        // it animates. A null background is skipped.
        final AnimationDrawable myWdr_icon_anim = (AnimationDrawable) myWdr_holder.myWdr_ivWeatherCondition.getBackground();
        if (myWdr_icon_anim != null) {
            myWdr_icon_anim.start();
        }


    }

    @Override
    public int getItemCount() {
        return myWdr_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView myWdr_tvDate, myWdr_tvTempValue, myWdr_tvWeatherCommit, myWdr_tvPressureValue, myWdr_tvWindValue, myWdr_tvHumidityValue, myWdr_tvDat;
        ImageView myWdr_ivWeatherCondition;

        public MyViewHolder(View myWdr_itemView) {
            super(myWdr_itemView);
            myWdr_tvDat = myWdr_itemView.findViewById(R.id.tvDate);
            myWdr_tvDate = myWdr_itemView.findViewById(R.id.tvForcastItemWaetherDate);
            myWdr_tvTempValue = myWdr_itemView.findViewById(R.id.tvForcastItemWaetherTempValue);
            myWdr_tvWeatherCommit = myWdr_itemView.findViewById(R.id.tvForcastItemWaetherComit);
            myWdr_tvPressureValue = myWdr_itemView.findViewById(R.id.tvForcastItemPresureValue);
            myWdr_tvWindValue = myWdr_itemView.findViewById(R.id.tvForcastItemWindValue);
            myWdr_tvHumidityValue = myWdr_itemView.findViewById(R.id.tvForcastItemHumdityValue);
            myWdr_ivWeatherCondition = (ImageView) myWdr_itemView.findViewById(R.id.imageViewForcastItemWeatherImage);
        }
    }
}
