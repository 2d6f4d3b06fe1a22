/*
 * Looks up OrderSearchActivity's back icon, search edit box and search text view by id, assigns
 * them to its fields, and sets those fields to null again on unbind.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Searches the window's decor view, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // quoted field in the message.
    target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
    target.serch_cont_ed = Utils.findRequiredViewAsType(source, R.id.serch_cont_ed, "field 'serch_cont_ed'", DvClearEditText.class);
    target.text_serach = Utils.findRequiredViewAsType(source, R.id.text_serach, "field 'text_serach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // Since target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_topbar_back = null;
    target.serch_cont_ed = null;
    target.text_serach = null;
  }
}
