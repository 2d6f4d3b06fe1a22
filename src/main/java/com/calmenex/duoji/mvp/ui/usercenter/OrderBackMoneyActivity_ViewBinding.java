/*
 * Binds the nine views that OrderBackMoneyActivity uses into its fields by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor fills each field and throws if an id is missing or its view is of another class.
 * unbind() works once; a second call throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class OrderBackMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses its null value to detect a binding that was already
   * cleared.
   */
  private OrderBackMoneyActivity target;

  @UiThread
  public OrderBackMoneyActivity_ViewBinding(OrderBackMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBackMoneyActivity_ViewBinding(OrderBackMoneyActivity target, View source) {
    this.target = target;

    // text_reason is bound as a LinearLayout, not a TextView, so the layout must use a
    // LinearLayout for that id.
    target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", LinearLayout.class);
    target.text_choice_reason = Utils.findRequiredViewAsType(source, R.id.text_choice_reason, "field 'text_choice_reason'", TextView.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.cancel_order_phone = Utils.findRequiredViewAsType(source, R.id.cancel_order_phone, "field 'cancel_order_phone'", TextView.class);
    target.rb_no_taked = Utils.findRequiredViewAsType(source, R.id.rb_no_taked, "field 'rb_no_taked'", RadioButton.class);
    target.rb_taked = Utils.findRequiredViewAsType(source, R.id.rb_taked, "field 'rb_taked'", RadioButton.class);
    target.linear_taked = Utils.findRequiredViewAsType(source, R.id.linear_taked, "field 'linear_taked'", LinearLayout.class);
    target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBackMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is forgotten first, then each view field is nulled, so the activity holds no
    // bound views afterwards.
    this.target = null;

    target.text_reason = null;
    target.text_choice_reason = null;
    target.text_ok = null;
    target.text_name = null;
    target.cancel_order_phone = null;
    target.rb_no_taked = null;
    target.rb_taked = null;
    target.linear_taked = null;
    target.linear_content = null;
  }
}
