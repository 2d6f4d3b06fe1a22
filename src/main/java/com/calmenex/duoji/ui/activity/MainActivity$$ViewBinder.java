/*
 * Connects MainActivity's two view fields to views in its layout: bind looks up each view by id
 * and casts it into the target field, and unbind sets both fields back to null so the activity no
 * longer holds those views.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.calmenex.duoji.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so a
    // layout without either view breaks binding.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottom_navigation'");
    target.bottom_navigation = finder.castView(view, R.id.bottom_navigation, "field 'bottom_navigation'");
  }

  @Override public void unbind(T target) {
    target.view_pager = null;
    target.bottom_navigation = null;
  }
}
