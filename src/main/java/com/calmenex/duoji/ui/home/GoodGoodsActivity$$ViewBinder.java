/*
 * Finds the list and refresh views by id, casts them to the activity's field types and assigns
 * them; unbind sets both fields back to null.
 */
package com.calmenex.duoji.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class GoodGoodsActivity$$ViewBinder<T extends GoodGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, so this binding depends on the
    // content view having been set first.
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.list_public = null;
    target.mRefresh = null;
  }
}
