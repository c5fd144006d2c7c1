/*
 * Shared constants and helpers for the weather module. It holds the preference key names that
 * SPHandler reads, default city values, and static slots for the latest weather and its update
 * time. Its pure functions map a condition id and hour to a drawable. It also pulls rainfall text
 * from JSON and checks connectivity. The statics are public and non-final, so any code can
 * reassign them.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.util.Date;

import org.json.JSONObject;

public class Constants {



    public static com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather TODAY_WEATHER;


    /**
     * Name of the preferences file SPHandler opens. The strings after it are keys inside that
     * file, so renaming one orphans values already stored under the old name.
     */
    public static String SHAREDPREF_NAME = "WEATHER_NEW";
    public static String SHAREDPREF_TODAY = "todayWeather";
    public static String SHAREDPREF_LONGTERM = "longtermWeather";
    public static String SHAREDPREF_SEARCHCITY = "cityName";
    public static String SHARED_MIN_TEMP = "minTemp";
    public static String SHARED_MAX_TEMP = "maxTemp";
    public static String SHARED_CURRENT_LATITUDE = "current_lat";
    public static String SHARED_CURRENT_LONGITUDE = "current_lng";
    public static String SHAREDPREF_LAST_UPDATE = "lastUpdate";
    public static String GET_CITY = "getcity";
    public  static String SHAREDPREF_LATITUDE = "location_lat";
    public  static String SHAREDPREF_LONGITUDE = "location_lng";
    /**
     * Default that SPHandler's string getters return for a never-written key, so callers test for
     * this value, not null.
     */
    public static String NOT_AVAILABLE="NOT_AVAILABLE";

    public static String SHAREDPREF_THEME = "theme1";
    public static final String DEFAULT_CITY ="London";

    public static final String DEFAULT_CITY_ID ="2643743";


    public static final String DEFAULT_LAT ="51.5072";

    public static final String DEFAULT_LON ="0.1275";

    public static Date CURRENT_WEATHER_LAST_UPDATE;


    /**
     * Maps a condition id and an hour to an icon drawable. Exactly 800 is split by hour: 7 through
     * 19 gives the sunny animation and any other hour the clear night one. Other ids go by
     * hundreds, so 502 / 100 = 5 picks rainy and 801 / 100 = 8 picks cloudy.
     */
    public static int setWeatherIcon(int actualId, int hourOfDay){

        // Kept when the hundreds group has no case, e.g. 450 / 100 = 4 returns the sunny
        // animation.
        int icon=R.drawable.sunny_animation;

        int id = actualId / 100;
        if(actualId == 800){

            if( hourOfDay >= 7 && hourOfDay < 20){
                icon =R.drawable.sunny_animation;
            }else{
                icon =R.drawable.clear_night_ani;
            }
        } else {
            switch(id) {
                case 2 :
                    icon = R.drawable.thunder_animation;
                    break;
                case 3 :
                    icon =R.drawable.drizzle_ani;
                    break;
                case 5 :
                    icon =R.drawable.rainy_animation;
                    break;
                case 6 :
                    icon =R.drawable.snow_animation;
                    break;
                case 7 :
                    icon =R.drawable.foggy_ani;
                    break;
                case 8 :
                    icon =R.drawable.cloudy_ani;
                    break;
            }
        }
        return icon;
    }

    /**
     * Same rules as setWeatherIcon but for widget backgrounds. An unmatched group such as 450
     * keeps the clear night background rather than a sunny one.
     */
    public static int setWidgetsBackground(int actualId, int hourOfDay){
        int widgetBackground=R.drawable.widbg_clear_night;
        int id = actualId / 100;
        if(actualId == 800){

            if( hourOfDay >= 7 && hourOfDay < 20){

                widgetBackground =R.drawable.widbg_day;
            }else{
                widgetBackground =R.drawable.widbg_clear_night;

            }
        } else {
            switch(id) {
                case 2 :
                    widgetBackground = R.drawable.widbg_thunder;

                    break;
                case 3 :
                    widgetBackground =R.drawable.widbg_drizzle;

                    break;
                case 5 :
                    widgetBackground =R.drawable.widbg_rainy;

                    break;
                case 6 :
                    widgetBackground =R.drawable.widbg_snow;

                    break;
                case 7 :
                    widgetBackground =R.drawable.widbg_foggy;

                    break;
                case 8 :
                    widgetBackground =R.drawable.widbg_cloudy;

                    break;
            }
        }
        return widgetBackground;
    }

    /**
     * Prefers the "3h" value, then "1h", then "0"; a null object also yields "0".
     */
    public static String getRainString(JSONObject rainObj) {
        String rain = "0";
        if(rainObj != null) {
            // The "fail" default only signals that "3h" is missing, so that the "1h" lookup runs.
            String r = rainObj.optString("3h", "fail");
            if("fail".equals(r))
                r = rainObj.optString("1h", "0");

            rain = r;
        }
        return rain;
    }

    /**
     * Returns false when the connectivity service or the active network is missing, or when the
     * network is neither connected nor connecting.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            } else
                return false;
        } else
            return false;

    }
}
