package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.content.SharedPreferences;

import com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels.Weather;

import java.text.DecimalFormat;

/**
 * Converts the API's values (Kelvin, m/s, hPa, degrees) to the units chosen in the default
 * preferences "unit", "speedUnit" and "pressureUnit".
 */
public class UnitConvertor {

    /**
     * Upper limits in m/s of Beaufort numbers 0 to 11; faster is 12.
     */
    private static final double[] BEAUFORT_LIMITS = {0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7};
    private static final String[] BEAUFORT_NAMES = {"Calm", "Light air", "Light breeze", "Gentle breeze",
            "Moderate breeze", "Fresh breeze", "Strong breeze", "High wind", "Gale", "Strong gale", "Storm",
            "Violent storm", "Hurricane"};

    /**
     * Kelvin to "°C" (the default), "°F" or "K".
     */
    public static float convertTemperature(float kelvin, SharedPreferences sp) {
        String unit = sp.getString("unit", "°C");
        if ("°F".equals(unit)) {
            return (kelvin - 273.15f) * 9f / 5f + 32f;
        } else if ("K".equals(unit)) {
            return kelvin;
        }
        return kelvin - 273.15f;
    }

    /**
     * m/s (the default) to "kph", "mph", "kn", or "bft" as the Beaufort number.
     */
    public static double convertWind(double metersPerSecond, SharedPreferences sp) {
        switch (sp.getString("speedUnit", "m/s")) {
            case "kph":
                return metersPerSecond * 3.6;
            case "mph":
                return metersPerSecond * 2.23693629;
            case "kn":
                return metersPerSecond * 1.94384449;
            case "bft":
                return beaufortNumber(metersPerSecond);
            default:
                return metersPerSecond;
        }
    }

    /**
     * hPa (the default) to "kPa", "mm Hg" or "in Hg".
     */
    public static float convertPressure(float hectoPascal, SharedPreferences sp) {
        switch (sp.getString("pressureUnit", "hPa")) {
            case "kPa":
                return hectoPascal / 10f;
            case "mm Hg":
                return hectoPascal * 0.750062f;
            case "in Hg":
                return hectoPascal * 0.0295300f;
            default:
                return hectoPascal;
        }
    }

    /**
     * The Beaufort name of a wind speed in m/s, e.g. 4.0 gives "Gentle breeze".
     */
    public static String getBeaufortName(double metersPerSecond) {
        return BEAUFORT_NAMES[beaufortNumber(metersPerSecond)];
    }

    /**
     * The rain amount in mm as row text: "" when dry, "< 0.1 mm" for a trace, else e.g. "1.3 mm".
     */
    public static String getRainString(double rain, SharedPreferences sp) {
        if (rain <= 0) {
            return "";
        }
        return rain < 0.1 ? "< 0.1 mm" : new DecimalFormat("0.#").format(rain) + " mm";
    }

    /**
     * One of the 16 compass points, e.g. 0 gives "N" and 247 gives "WSW".
     */
    public static String convertDegreeToCardinalDirection(int degree) {
        return Weather.WindDirection.byDegree(degree, 16).name();
    }

    private static int beaufortNumber(double metersPerSecond) {
        int number = 0;
        while (number < BEAUFORT_LIMITS.length && metersPerSecond >= BEAUFORT_LIMITS[number]) {
            number++;
        }
        return number;
    }
}
