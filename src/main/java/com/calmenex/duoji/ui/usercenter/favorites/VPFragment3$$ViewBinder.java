/*
 * Connects VPFragment3's three view fields to views in its inflated layout, and clears them again.
 * bind looks up each id as a required view, so a missing id throws at bind time instead of leaving
 * a null field. It then casts the view to the field's type. The quoted field name is only used in
 * the error text. unbind sets the same three fields back to null so the fragment keeps no views
 * once its layout is gone.
 */
package com.calmenex.duoji.ui.usercenter.favorites;

import android.view.View;

import butterknife.ButterKnife;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class VPFragment3$$ViewBinder<T extends VPFragment3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  @Override
  public void unbind(T target) {
    target.list_public = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
