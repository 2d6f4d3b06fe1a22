/*
 * Binds OrderPayActivity's pay button, its third payment radio button and its price text to their
 * views by id, and sets those fields to null in unbind.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches the window's decor view, so the layout must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.pay_for_this = Utils.findRequiredViewAsType(source, R.id.pay_for_this, "field 'pay_for_this'", TextView.class);
    // The view with id pay_type_purse must be a RadioButton in the layout, or the lookup fails and
    // names this field.
    target.pay_type_purse = Utils.findRequiredViewAsType(source, R.id.pay_type_purse, "field 'pay_type_purse'", RadioButton.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // Unbinding twice throws, because the first call clears target; views the activity finds with
    // $ are not handled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_for_this = null;
    target.pay_type_purse = null;
    target.tv_price = null;
  }
}
