/*
 * Wraps Android's Geocoder in both directions: coordinates to a locality name, and a place name to
 * latitude and longitude strings. Each method asks for a single result and turns any failure into
 * null.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.WeatherAppModule.AppUtils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class Conversions {

    public static String getCityNamebyLatLng(double lat, double lng, Context context) {

        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            // Only the first address's locality is returned, and it can itself be null when the
            // geocoder has none.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            boolean hasAddress = addresses != null;
            hasAddress &= addresses.size() > 0;
            if (hasAddress) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception ex) {
            Log.i("****", "city Error " + ex.getMessage());
        }
        return null;
    }
    /**
     * Returns a two-element array, latitude then longitude, as decimal strings. It returns null
     * when geocoding throws or finds no match, because get(0) on an empty list throws inside the
     * try.
     */
    public static String[] getCityLatitude(Context context,String cityName)  {
        Geocoder gc = new Geocoder(context, context.getResources().getConfiguration().locale);
        String []latlong=new String[2];
        String cityLat=null;
        String cityLng=null;
        try {
            //get latlngs from the geocoder by passing the entered city name

            List<Address> addresses = gc.getFromLocationName(cityName, 1);
            Address address = addresses.get(0);

            //get city latitude and longitude
            cityLat = String.valueOf(address.getLatitude());
            cityLng = String.valueOf(address.getLongitude());
            latlong[0]=cityLat;
            latlong[1]=cityLng;
            return latlong;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
