/*
 * Fills RecyclerView rows from a daily forecast list while skipping its first entry: row n shows
 * entry n + 1. Each bind reads the default SharedPreferences, converts the temperature with
 * UnitConvertor, and shows the weekday name, the capitalized description and a degree mark. It
 * starts the icon's animation when there is one. Rows more than one day away can be tinted
 * alternately, and each holder applies a font loaded from assets to the day and temperature views.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AdaptersAndInterfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils.UnitConvertor;
import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class WeeklyDataAdapter extends RecyclerView.Adapter<WeeklyDataAdapter.MyViewHolder> {

    ArrayList<Weather> list;
    Context context;

    public WeeklyDataAdapter(Context context, ArrayList<Weather> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WeeklyDataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_item_design_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeeklyDataAdapter.MyViewHolder myWdr_holder, int position) {
        // The first entry of the list is skipped
        Weather myWdr_mWeatherdata = list.get(position + 1);
        SharedPreferences myWdr_prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Parsing has no guard, so a non-numeric temperature or rain string throws out of the
        // bind.
        float myWdr_tempValue = UnitConvertor.convertTemperature(Float.parseFloat(myWdr_mWeatherdata.getTemperature()), myWdr_prefs);
        //Round if needed
        if (myWdr_prefs.getBoolean("temperatureInteger", false)) {
            // Rounding stores an integer in a float, so 18.5 becomes 19.0, which '#.#' prints as
            // 19.
            myWdr_tempValue = Math.round(myWdr_tempValue);
        }
        UnitConvertor.getRainString(Double.parseDouble(myWdr_mWeatherdata.getRain()), myWdr_prefs);

        String myWdr_date;
        TimeZone tz = TimeZone.getDefault();


        String myWdr_defaultValue = context.getResources().getStringArray(R.array.dateFormatsValues)[0];

        if ("custom".equals(myWdr_prefs.getString("dateFormat", myWdr_defaultValue))) {
            myWdr_defaultValue = myWdr_prefs.getString("dateFormatCustom", myWdr_defaultValue);
        }


        SimpleDateFormat myWdr_iso8601DateFormat;
        try {
            // The fixed pattern EEEE gives the full weekday name, such as Monday, in the default
            // locale and time zone. If it throws, the error_dateFormat string is shown instead.
            myWdr_iso8601DateFormat = new SimpleDateFormat("EEEE");
            myWdr_iso8601DateFormat.setTimeZone(tz);
            myWdr_date = myWdr_iso8601DateFormat.format(myWdr_mWeatherdata.getDate());
        } catch (IllegalArgumentException e) {
            myWdr_date = context.getResources().getString(R.string.error_dateFormat);
        }
        new SimpleDateFormat("MMMM dd,yyyy").format(myWdr_mWeatherdata.getDate());


        myWdr_holder.myWdr_tvWeekItemDesignDay.setText(myWdr_date);
        // Rows whose getNumDaysFrom_Navi value against now is above 1 alternate: odd values such
        // as 3 get colorTintedBackground, even ones such as 2 get colorBackground, and 0 or 1 keep
        // the current background.
        if (myWdr_prefs.getBoolean("differentiateDaysByTint", false)) {
            Date myWdr_date2 = new Date();


            if (myWdr_mWeatherdata.getNumDaysFrom_Navi(myWdr_date2) > 1) {

                // Indexes 0 and 1 follow the order of the two attributes, and the array is
                // recycled after the single color lookup.
                final TypedArray typedArray = context.obtainStyledAttributes(new int[]{
                        R.attr.colorTintedBackground, R.attr.colorBackground
                });


                if (myWdr_mWeatherdata.getNumDaysFrom_Navi(myWdr_date2) % 2 == 1) {
                    // If an attribute is missing, the colorTintedBackground resource is used here;
                    // the other branch falls back to 0, which is transparent.
                    myWdr_holder.itemView.setBackgroundColor(typedArray.getColor(0, context.getResources().getColor(R.color.colorTintedBackground)));

                } else {
                    myWdr_holder.itemView.setBackgroundColor(typedArray.getColor(1, 0));
                }
                typedArray.recycle();
            }
        }
        if (myWdr_prefs.getBoolean("displayDecimalZeroes", false)) {
            // The degree sign is appended and every space is removed, so '0.0' shows 21 as 21.0°
            // and '#.#' shows it as 21°.
            myWdr_holder.myWdr_tvWeekItemDesignTempe.setText((new DecimalFormat("0.0").format(myWdr_tempValue) + " °").replaceAll(" ", ""));

        } else {
            myWdr_holder.myWdr_tvWeekItemDesignTempe.setText((new DecimalFormat("#.#").format(myWdr_tempValue) + " °").replaceAll(" ", ""));
        }
        String myWdr_eacComment = myWdr_mWeatherdata.getDescription();
        // The first character is capitalized, so clear sky becomes Clear sky. This needs a
        // non-empty description.
        String myWdr_Comment = myWdr_eacComment.substring(0, 1).toUpperCase() + myWdr_eacComment.substring(1);
        myWdr_holder.myWdr_tvWeekItemDesignCondition.setText(myWdr_Comment);
        myWdr_holder.myWdr_ivItemDesignIcon.setBackgroundResource(myWdr_mWeatherdata.getIconId());
        // The icon is the view's background, so the background is cast and started when it
        // animates. A null background is skipped.
        final AnimationDrawable myWdr_icon_anim = (AnimationDrawable) myWdr_holder.myWdr_ivItemDesignIcon.getBackground();
        if (myWdr_icon_anim != null) {
            myWdr_icon_anim.start();
        }


    }

    @Override
    public int getItemCount() {
        // The count is one less than the list size because onBindViewHolder reads position + 1. A
        // list of 8 entries gives 7 rows showing entries 1 to 7.
        return list.size() - 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView myWdr_tvWeekItemDesignDay, myWdr_tvWeekItemDesignCondition, myWdr_tvWeekItemDesignTempe;
        private ImageView myWdr_ivItemDesignIcon;
        private LinearLayout weeklyLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            myWdr_tvWeekItemDesignDay = itemView.findViewById(R.id.tvWeekItemDesignDay);
            myWdr_ivItemDesignIcon = itemView.findViewById(R.id.ivWeekItemDesignIcon);
            myWdr_tvWeekItemDesignCondition = itemView.findViewById(R.id.tvWeekItemDesignCondition);
            myWdr_tvWeekItemDesignTempe = itemView.findViewById(R.id.tvWeekItemDesignTemp);
            weeklyLayout = itemView.findViewById(R.id.weeklyLayout);
            // As an inner class, the holder uses the adapter's context to load this font from
            // assets, once per holder. Only the day and temperature text use it.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/GOTHICB.TTF");

            myWdr_tvWeekItemDesignDay.setTypeface(font);

            myWdr_tvWeekItemDesignTempe.setTypeface(font);

        }
    }
}
