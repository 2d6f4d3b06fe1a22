/*
 * Finds the refresh layout, product RecyclerView, banner image and type grid by id, casts each to
 * its TodayNewActivity field type and assigns it; unbind sets all four fields back to null.
 */
package com.calmenex.duoji.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class TodayNewActivity$$ViewBinder<T extends TodayNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails here rather than leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    target.rvEssay = finder.castView(view, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    view = finder.findRequiredView(source, R.id.include_fragment_home_hot_03, "field 'include_fragment_home_hot_03'");
    target.include_fragment_home_hot_03 = finder.castView(view, R.id.include_fragment_home_hot_03, "field 'include_fragment_home_hot_03'");
    view = finder.findRequiredView(source, R.id.gv_size, "field 'gv_size'");
    target.gv_size = finder.castView(view, R.id.gv_size, "field 'gv_size'");
  }

  @Override
  public void unbind(T target) {
    target.mRefresh = null;
    target.rvEssay = null;
    target.include_fragment_home_hot_03 = null;
    target.gv_size = null;
  }
}
