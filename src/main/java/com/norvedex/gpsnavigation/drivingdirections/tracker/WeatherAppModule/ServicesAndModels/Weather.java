package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.ServicesAndModels;

import android.content.Context;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.util.Calendar;
import java.util.Date;

/**
 * One forecast entry as the parsers fill it: values are kept as the API's text (Kelvin, m/s, hPa)
 * and converted when shown.
 */
public class Weather {

    private Date date;
    private String temperature;
    private String description;
    private String wind;
    private double windDirectionDegree;
    private String pressure;
    private String humidity;
    private String rain = "0";
    private String id;
    private int iconId;

    /**
     * A compass point. The abbreviations and arrows come from the arrays windDirections and
     * windDirectionArrows.
     */
    public enum WindDirection {
        N, NNE, NE, ENE, E, ESE, SE, SSE, S, SSW, SW, WSW, W, WNW, NW, NNW;

        /**
         * The nearest of 16, 8 or 4 points, e.g. 100 degrees gives E.
         */
        public static WindDirection byDegree(double degree, int points) {
            double normalized = (degree % 360 + 360) % 360;
            int index = (int) Math.round(normalized * points / 360) % points;
            return values()[index * (16 / points)];
        }

        public String getLocalizedString(Context context) {
            return context.getResources().getStringArray(R.array.windDirections)[ordinal()];
        }

        /**
         * An arrow pointing where the wind blows, e.g. "↓" for a north wind.
         */
        public String getArrow(Context context) {
            return context.getResources().getStringArray(R.array.windDirectionArrows)[ordinal() / 2];
        }
    }

    /**
     * Takes Unix seconds as text, e.g. "1700000000".
     */
    public void setDate(String dateInSeconds) {
        date = new Date(Long.parseLong(dateInSeconds) * 1000L);
    }

    public Date getDate() {
        return date;
    }

    /**
     * Whole calendar days from initialDate's day to this entry's day.
     */
    public long getNumDaysFrom_Navi(Date initialDate) {
        return Math.round((startOfDay(date) - startOfDay(initialDate)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setWindDirectionDegree(double windDirectionDegree) {
        this.windDirectionDegree = windDirectionDegree;
    }

    public WindDirection getWindDirection() {
        return getWindDirection(16);
    }

    public WindDirection getWindDirection(int points) {
        return WindDirection.byDegree(windDirectionDegree, points);
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    /**
     * The rain amount in mm as text, "0" until set.
     */
    public String getRain() {
        return rain;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
