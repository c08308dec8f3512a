/*
 * FragmentStatePagerAdapter calls getItem whenever a page must be created, so each call builds a
 * fresh HNYAll or OnlineCategory. Any position other than 0 gives OnlineCategory, so a tab count
 * above 2 repeats that page.
 */
package com.garvonia;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.Ixvoro.Games.news.my.name.pics.HNYAll;
import com.Ixvoro.Games.news.my.name.pics.OnlineCategory;

/**
 * Pages of the Categories screen: 0 is HNYAll and 1 is OnlineCategory. The page count is the tab
 * count given by the caller.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new HNYAll();
        }
        return new OnlineCategory();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
