/*
 * Pages through a fixed list of fragments in a ViewPager, and sets itself up as both the pager's
 * adapter and its page change listener when constructed. It records the index of the selected
 * page. It forwards each scroll, selection and scroll-state event to an optional
 * OnExtraPageChangeListener. Because getItemPosition returns POSITION_NONE, a data-set change
 * makes the pager recreate its pages instead of keeping the existing ones.
 */
package com.calmenex.duoji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 通用的Adapter
 * 注意的FragmentAdapter 用了FragmentStatePagerAdapter类  在Fragment切换时 对象不保存。
 *
 */
public class FragmentAdapter extends FragmentStatePagerAdapter implements
        ViewPager.OnPageChangeListener {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    /**当前页的位置**/
    private int currentPageIndex = 0;
    /**有效页面个数**/
    private int effcetNum = 0;
    /*** 总条数**/
    private int mChildCount = 0;
    public FragmentAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        // The pager is configured inside the constructor, so creating the adapter is enough to
        // show its pages and receive page events.
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public int getEffcetNum() {
        return effcetNum;
    }

    public void setEffcetNum(int effcetNum) {
        this.effcetNum = effcetNum;
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * 获取当前页位置
     **/
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }
    /***向外提供接口***/
    private OnExtraPageChangeListener onExtraPageChangeListener;

    /**向外提供getset方法**/
    public OnExtraPageChangeListener getOnExtraPageChangeListener() {
        return onExtraPageChangeListener;
    }

    public void setOnExtraPageChangeListener(
            OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Each forward is skipped while no extra listener is set, so that listener is optional.
        if(this.onExtraPageChangeListener!=null){
            this.onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(this.onExtraPageChangeListener!=null){
            this.onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        fragments.get(position).isAdded();
        // Kept so that getCurrentPageIndex reports the last selected page; it stays 0 until the
        // first selection event.
        this.currentPageIndex = position;
        if(this.onExtraPageChangeListener!=null){
            this.onExtraPageChangeListener.onExtraPageSelected(position);
        }

    }

    /**
     * A class with empty bodies instead of an interface, so a subclass overrides only the events
     * it needs.
     */
    public static class OnExtraPageChangeListener {
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onExtraPageSelected(int position) {}
        public void onExtraPageScrollStateChanged(int state) {}
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
