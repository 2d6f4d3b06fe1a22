/*
 * Connects an ItemRecommendAdapter to its layout. The constructor stores the view with id
 * recommend_gridView in the adapter's gridView field, and unbind sets it back to null. Because
 * unbind drops its target reference, calling it twice throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.productdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ItemRecommendAdapter_ViewBinding implements Unbinder {
  private ItemRecommendAdapter target;

  @UiThread
  public ItemRecommendAdapter_ViewBinding(ItemRecommendAdapter target, View source) {
    this.target = target;

    // Throws if the source has no recommend_gridView or if that view is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recommend_gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecommendAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
