package com.calmenex.duoji.mvp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main tabs' pages (home, category, cart, my centre); pages are kept once made.
 */
public class MainAcViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MainAcViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
