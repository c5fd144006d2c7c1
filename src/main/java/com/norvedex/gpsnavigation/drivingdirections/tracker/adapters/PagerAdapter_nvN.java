/*
 * Supplies a one-page fragment pager whose only page is a maps navigation fragment, titled from a
 * string resource.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvedex.gpsnavigation.drivingdirections.tracker.Fragments.MapsNavigationFragment_nvN;
import com.norvedex.gpsnavigation.drivingdirections.tracker.R;

public class PagerAdapter_nvN extends FragmentPagerAdapter {

    private Context mContext;

    public PagerAdapter_nvN(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Both branches create the same fragment type, and with getCount returning 1 the pager
        // only asks for position 0.
        if (position == 0)
        {
            return new MapsNavigationFragment_nvN();
        }
        else {
            return new MapsNavigationFragment_nvN();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.category_mapsNavigation);
            // Any position other than 0 gets a null title.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }
}
