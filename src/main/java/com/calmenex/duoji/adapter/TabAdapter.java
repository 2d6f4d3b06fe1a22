/*
 * Supplies a tab strip and its pages to an IndicatorViewPager. Each tab is a TextView inflated
 * from the given layout and labelled from tabNames, and each page is the fragment at the same
 * index. The tab count comes from tabNames, so fragments needs at least as many entries.
 */
package com.calmenex.duoji.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private int viewResource;
    private List<String> tabNames;
    private List<Fragment> fragments;

    public TabAdapter(FragmentManager fragmentManager, Context context, int viewResource, List<String> tabNames, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.viewResource = viewResource;
        this.tabNames = tabNames;
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return tabNames.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view;
        // Reuses a recycled tab view when one is offered and inflates the layout only otherwise.
        // The cast below requires the layout's root to be a TextView.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(viewResource, container, false);
        } else {
            view = convertView;
        }
        ((TextView) view).setText(tabNames.get(position));
        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
