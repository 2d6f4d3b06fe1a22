/*
 * Assigns ContactCustomerActivity's three TextView fields from a view tree and sets them to null
 * on unbind; the single-argument constructor uses the activity's decor view as that tree.
 */
package com.calmenex.duoji.mvp.ui.usercenter.OrderManagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class ContactCustomerActivity_ViewBinding implements Unbinder {
  private ContactCustomerActivity target;

  @UiThread
  public ContactCustomerActivity_ViewBinding(ContactCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactCustomerActivity_ViewBinding(ContactCustomerActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the layout has to hold all
    // three before binding.
    target.text_fucation = Utils.findRequiredViewAsType(source, R.id.text_fucation, "field 'text_fucation'", TextView.class);
    target.text_app = Utils.findRequiredViewAsType(source, R.id.text_app, "field 'text_app'", TextView.class);
    target.text_order = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'text_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCustomerActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_fucation = null;
    target.text_app = null;
    target.text_order = null;
  }
}
