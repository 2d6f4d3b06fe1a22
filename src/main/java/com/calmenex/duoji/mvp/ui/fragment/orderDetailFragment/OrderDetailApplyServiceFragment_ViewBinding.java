/*
 * Fills sixteen view fields of OrderDetailApplyServiceFragment from a root view and later clears
 * them. The constructor looks up each view by resource id in the given source view and casts it to
 * the field's type. unbind nulls the same fields and the stored fragment reference. Create it once
 * per inflated view hierarchy and call unbind at most once, because a second call throws.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class OrderDetailApplyServiceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private OrderDetailApplyServiceFragment target;

  /**
   * Runs on the UI thread; each findRequiredViewAsType call throws if the id is not found under
   * source or the view is not of the requested class, and puts the quoted field description in the
   * error message.
   */
  @UiThread
  public OrderDetailApplyServiceFragment_ViewBinding(OrderDetailApplyServiceFragment target,
      View source) {
    this.target = target;

    target.fragment_order_detail_apply_return = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_return, "field 'fragment_order_detail_apply_return'", TextView.class);
    target.fragment_order_detail_apply_refund = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_refund, "field 'fragment_order_detail_apply_refund'", TextView.class);
    target.fragment_order_detail_apply_exchange = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_exchange, "field 'fragment_order_detail_apply_exchange'", TextView.class);
    // The view with this id must be the app's FlowLayout widget or a subclass of it, or the lookup
    // fails.
    target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", FlowLayout.class);
    target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", LinearLayout.class);
    target.linear_choice_address = Utils.findRequiredViewAsType(source, R.id.linear_choice_address, "field 'linear_choice_address'", LinearLayout.class);
    target.text_choice_reason = Utils.findRequiredViewAsType(source, R.id.text_choice_reason, "field 'text_choice_reason'", TextView.class);
    target.linear_pay_type = Utils.findRequiredViewAsType(source, R.id.linear_pay_type, "field 'linear_pay_type'", LinearLayout.class);
    target.fragment_order_detail_apply_shuxing = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_shuxing, "field 'fragment_order_detail_apply_shuxing'", TextView.class);
    // These three fields take ids whose names differ from the field names, so the layout passed as
    // source must contain the fragment_order_create_user_* views.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_user_name, "field 'addressName'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_user_phone, "field 'addressPhone'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_user_address, "field 'addressDetail'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.fragment_order_create_ll_address = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_ll_address, "field 'fragment_order_create_ll_address'", LinearLayout.class);
    target.text_problem_desc = Utils.findRequiredViewAsType(source, R.id.text_problem_desc, "field 'text_problem_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailApplyServiceFragment target = this.target;
    // This check comes before any field is touched, so a second call fails at once and changes
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment reads as null, so code that runs after unbind
    // must not use these views.
    target.fragment_order_detail_apply_return = null;
    target.fragment_order_detail_apply_refund = null;
    target.fragment_order_detail_apply_exchange = null;
    target.linear_add_pic = null;
    target.text_reason = null;
    target.linear_choice_address = null;
    target.text_choice_reason = null;
    target.linear_pay_type = null;
    target.fragment_order_detail_apply_shuxing = null;
    target.addressName = null;
    target.addressPhone = null;
    target.addressDetail = null;
    target.text_name = null;
    target.text_address = null;
    target.fragment_order_create_ll_address = null;
    target.text_problem_desc = null;
  }
}
