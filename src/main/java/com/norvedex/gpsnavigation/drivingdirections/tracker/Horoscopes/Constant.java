/*
 * Supplies the horoscope menu data as a list of sign names paired with their drawable icons.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.Horoscopes;

import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Constant implements Serializable {

    /**
     * Builds a new list on every call with twelve entries in zodiac order from Aries to Pisces,
     * each a MenuItem_nvN holding the sign's display name and icon resource. Callers get their own
     * list, so changing it does not affect later calls.
     */
    public static ArrayList<MenuItem_nvN> horoscopes() {
        ArrayList<MenuItem_nvN> temp = new ArrayList<MenuItem_nvN>();
        temp.add(new MenuItem_nvN("Aries",R.drawable.hor_aries));
        temp.add(new MenuItem_nvN("Taurus",R.drawable.hor_taurus));
        temp.add(new MenuItem_nvN("Gemini",R.drawable.hor_gemini));
        temp.add(new MenuItem_nvN("Cancer",R.drawable.hor_cancer));
        temp.add(new MenuItem_nvN("Leo",R.drawable.hor_leo));
        temp.add(new MenuItem_nvN("Virgo",R.drawable.hor_virgo));
        temp.add(new MenuItem_nvN("Libra",R.drawable.hor_libra));
        temp.add(new MenuItem_nvN("Scorpio",R.drawable.hor_scorpio));
        temp.add(new MenuItem_nvN("Sagittarius",R.drawable.hor_sagittarius));
        temp.add(new MenuItem_nvN("Capricorn",R.drawable.hor_capricorn));
        temp.add(new MenuItem_nvN("Aquarius",R.drawable.hor_aquarius));
        temp.add(new MenuItem_nvN("Pisces",R.drawable.hor_pisces));
        return temp;
    }

}
