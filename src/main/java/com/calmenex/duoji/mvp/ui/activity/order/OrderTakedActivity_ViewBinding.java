/*
 * Holds the view bindings for OrderTakedActivity: it assigns rvRecommend and mRefresh from views
 * found by id and clears them on unbind. The one-argument constructor searches the activity
 * window's decor view. Utils.findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind may run only once, since a second call finds target null and throws.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class OrderTakedActivity_ViewBinding implements Unbinder {
  private OrderTakedActivity target;

  @UiThread
  public OrderTakedActivity_ViewBinding(OrderTakedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTakedActivity_ViewBinding(OrderTakedActivity target, View source) {
    this.target = target;

    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTakedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.mRefresh = null;
  }
}
