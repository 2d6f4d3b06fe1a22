/*
 * Connects FavoritesActivity's @Bind fields. bind finds the required views vp_view and tabs in
 * source, casts them to ViewPager and TabLayout and stores them on the target. unbind sets both
 * fields back to null.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class FavoritesActivity$$ViewBinder<T extends FavoritesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_view, "field 'mViewPager1'");
    target.mViewPager1 = finder.castView(view, R.id.vp_view, "field 'mViewPager1'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager1 = null;
    target.mTabLayout = null;
  }
}
