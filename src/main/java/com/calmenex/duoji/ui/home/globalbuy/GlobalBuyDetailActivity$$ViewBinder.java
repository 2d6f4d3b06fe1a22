/*
 * Fills the two view fields of GlobalBuyDetailActivity from its layout: bind looks up each id,
 * failing if it is absent, and casts the view to the field's type, while unbind clears the same
 * fields.
 */
package com.calmenex.duoji.ui.home.globalbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class GlobalBuyDetailActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.globalbuy.GlobalBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    target.rvEssay = (RecyclerView) finder.castView(view, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding, so bind must run
   * again before they are used.
   */
  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.rvEssay = null;
  }
}
