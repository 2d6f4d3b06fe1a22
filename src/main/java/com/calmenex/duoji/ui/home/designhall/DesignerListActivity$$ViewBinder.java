/*
 * Connects three views of a DesignerListActivity to its fields: bind looks up each view by id in
 * the given source, casts it to the field's type and stores it, and unbind sets the same three
 * fields back to null so the activity stops holding those views.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class DesignerListActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.designhall.DesignerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is missing from the
    // source, so all three ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fragment_home_rv_recommend, "field 'fragment_home_rv_recommend'");
    target.fragment_home_rv_recommend = finder.castView(view, R.id.fragment_home_rv_recommend, "field 'fragment_home_rv_recommend'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  @Override
  public void unbind(T target) {
    target.fragment_home_rv_recommend = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
