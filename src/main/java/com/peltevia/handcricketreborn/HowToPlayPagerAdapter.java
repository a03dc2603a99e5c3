/*
 * Serves a fixed list of fragments to a ViewPager. getItem returns the list entry at the given
 * position and getCount returns the list's size, so the list's order is the page order.
 */
package com.peltevia.handcricketreborn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HowToPlayPagerAdapter extends FragmentPagerAdapter
{
    List<Fragment> pages;

    public HowToPlayPagerAdapter(FragmentManager fm, List<Fragment> pages)
    {
        super(fm);
        this.pages=pages;
    }

    @Override
    public Fragment getItem(int position)
    {
        return pages.get(position);
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }
}
