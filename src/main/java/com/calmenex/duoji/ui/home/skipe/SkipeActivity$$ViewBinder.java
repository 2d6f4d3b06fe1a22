/*
 * Binds SkipeActivity's three annotated view fields to views looked up by id in the given source,
 * and clears them on unbind.
 */
package com.calmenex.duoji.ui.home.skipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SkipeActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.skipe.SkipeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and is followed by a cast to the field's type; the quoted field name
   * goes into ButterKnife's error if the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_rush_buy_iv_back, "field 'activity_rush_buy_iv_back'");
    target.activity_rush_buy_iv_back = finder.castView(view, R.id.activity_rush_buy_iv_back, "field 'activity_rush_buy_iv_back'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mMessgeageListview'");
    target.mMessgeageListview = finder.castView(view, R.id.list_public, "field 'mMessgeageListview'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  /**
   * Nulls the same three fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.activity_rush_buy_iv_back = null;
    target.mMessgeageListview = null;
    target.mRefresh = null;
  }
}
