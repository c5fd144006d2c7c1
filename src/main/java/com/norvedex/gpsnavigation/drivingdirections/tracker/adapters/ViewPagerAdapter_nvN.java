/*
 * A pager adapter backed by two parallel lists that addFragment fills, one holding fragments and
 * the other their tab titles.
 */
package com.norvedex.gpsnavigation.drivingdirections.tracker.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_nvN extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList_nvN = new ArrayList<>();

    private final List<String> fragmentTitleList_nvN = new ArrayList<>();


    public ViewPagerAdapter_nvN(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return fragmentList_nvN.get(position);
    }

    @Override
    public int getCount()
    {

        return fragmentList_nvN.size();
    }

    /**
     * Appends to both lists together so that a page's fragment and its title share one index.
     * Pages appear in the order they were added.
     */
    public void addFragment(Fragment fragment, String tabName)
    {
        fragmentList_nvN.add(fragment);
        fragmentTitleList_nvN.add(tabName);
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the title at the same index as the fragment that getItem returns.
        return fragmentTitleList_nvN.get(position);
    }
}
