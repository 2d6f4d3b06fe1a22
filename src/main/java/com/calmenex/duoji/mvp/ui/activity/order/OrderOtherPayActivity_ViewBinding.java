/*
 * Binds OrderOtherPayActivity's two TextView fields to their views by id, and clears them again in
 * unbind.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class OrderOtherPayActivity_ViewBinding implements Unbinder {
  private OrderOtherPayActivity target;

  @UiThread
  public OrderOtherPayActivity_ViewBinding(OrderOtherPayActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOtherPayActivity_ViewBinding(OrderOtherPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view is
    // not a TextView.
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.pay_for_this = Utils.findRequiredViewAsType(source, R.id.pay_for_this, "field 'pay_for_this'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOtherPayActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_price = null;
    target.pay_for_this = null;
  }
}
