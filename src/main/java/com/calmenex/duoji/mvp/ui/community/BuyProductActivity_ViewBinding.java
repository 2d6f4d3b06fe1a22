/*
 * Finds buyproduct_recycler by id in a view tree for BuyProductActivity, failing if it is missing
 * or of the wrong type, and sets it to null in unbind.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class BuyProductActivity_ViewBinding implements Unbinder {
  private BuyProductActivity target;

  @UiThread
  public BuyProductActivity_ViewBinding(BuyProductActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyProductActivity_ViewBinding(BuyProductActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a RecyclerView.
    target.buyproduct_recycler = Utils.findRequiredViewAsType(source, R.id.buyproduct_recycler, "field 'buyproduct_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProductActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyproduct_recycler = null;
  }
}
