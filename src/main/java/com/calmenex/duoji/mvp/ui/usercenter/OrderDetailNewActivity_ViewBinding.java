/*
 * Connects the view fields of OrderDetailNewActivity to the views of its layout, and later
 * releases them. A binding is made through one of two constructors. The one-argument form uses the
 * activity window's decor view as the search root and passes it on to the two-argument form. That
 * form looks up each view by its resource id and stores it, cast to TextView or LinearLayout, in
 * the matching field of the activity. The binding keeps the activity until unbind is called, which
 * drops that reference and nulls every field the constructor filled, in the same order.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

/**
 * Implements Unbinder so the owner can hold this object and release the views through unbind; the
 * only state it keeps is the target reference.
 */
public class OrderDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is non-null from construction until unbind and null
   * afterwards, which is how unbind detects a repeated call.
   */
  private OrderDetailNewActivity target;

  /**
   * Binds against the whole window, so the activity's content view must already be set; otherwise
   * the required lookups in the delegated constructor find no views and fail.
   */
  @UiThread
  public OrderDetailNewActivity_ViewBinding(OrderDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is the root under which every id is searched, so passing a different root
   * binds the same fields from that view tree instead of the window; it must run on the UI thread,
   * as marked.
   */
  @UiThread
  public OrderDetailNewActivity_ViewBinding(OrderDetailNewActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source, or the view is not of the
    // requested class, the library throws an IllegalStateException whose message includes the
    // quoted field description. One missing view therefore stops the binding part way, leaving
    // earlier fields set and later ones untouched.
    target.text_pay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'text_pay'", TextView.class);
    target.fragment_order_detail_tv_apply_service = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_tv_apply_service, "field 'fragment_order_detail_tv_apply_service'", TextView.class);
    target.fragment_order_detail_tv_comment = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_tv_comment, "field 'fragment_order_detail_tv_comment'", TextView.class);
    target.text_delete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'text_delete'", TextView.class);
    target.text_pay_go = Utils.findRequiredViewAsType(source, R.id.text_pay_go, "field 'text_pay_go'", TextView.class);
    target.text_pay_name = Utils.findRequiredViewAsType(source, R.id.text_pay_name, "field 'text_pay_name'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_cancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'text_cancel'", TextView.class);
    target.fragment_order_detail_state = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_state, "field 'fragment_order_detail_state'", TextView.class);
    target.fragment_order_detail_tv_fahuo = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_tv_fahuo, "field 'fragment_order_detail_tv_fahuo'", TextView.class);
    target.fragment_order_detail_tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_tv_tuikuan, "field 'fragment_order_detail_tv_tuikuan'", TextView.class);
    target.text_wuliu = Utils.findRequiredViewAsType(source, R.id.text_wuliu, "field 'text_wuliu'", TextView.class);
    // Container views are typed as LinearLayout, so if the layout turns such a view into another
    // ViewGroup type, the cast check fails here at bind time rather than later at use.
    target.linear_paytype = Utils.findRequiredViewAsType(source, R.id.linear_paytype, "field 'linear_paytype'", LinearLayout.class);
    target.fragment_order_detail_ll_convey = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_ll_convey, "field 'fragment_order_detail_ll_convey'", LinearLayout.class);
    target.linear_invoice = Utils.findRequiredViewAsType(source, R.id.linear_invoice, "field 'linear_invoice'", LinearLayout.class);
    target.text_taitou = Utils.findRequiredViewAsType(source, R.id.text_taitou, "field 'text_taitou'", TextView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", TextView.class);
    target.linear_task = Utils.findRequiredViewAsType(source, R.id.linear_task, "field 'linear_task'", LinearLayout.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
    target.fragment_order_detail_ll_cancel = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_ll_cancel, "field 'fragment_order_detail_ll_cancel'", LinearLayout.class);
    target.text_convey_title = Utils.findRequiredViewAsType(source, R.id.text_convey_title, "field 'text_convey_title'", TextView.class);
    target.ll_tax = Utils.findRequiredViewAsType(source, R.id.ll_tax, "field 'll_tax'", LinearLayout.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.tv_subtractPrice = Utils.findRequiredViewAsType(source, R.id.tv_subtractPrice, "field 'tv_subtractPrice'", TextView.class);
    target.text_order_taked = Utils.findRequiredViewAsType(source, R.id.text_order_taked, "field 'text_order_taked'", TextView.class);
    target.text_order_cancel_back = Utils.findRequiredViewAsType(source, R.id.text_order_cancel_back, "field 'text_order_cancel_back'", TextView.class);
    target.fragment_order_detail_ll_back_money = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_ll_back_money, "field 'fragment_order_detail_ll_back_money'", LinearLayout.class);
    target.text_code = Utils.findRequiredViewAsType(source, R.id.text_code, "field 'text_code'", TextView.class);
    target.text_copy_no = Utils.findRequiredViewAsType(source, R.id.text_copy_no, "field 'text_copy_no'", TextView.class);
    target.item_order_history_pingjia_chakan = Utils.findRequiredViewAsType(source, R.id.item_order_history_pingjia_chakan, "field 'item_order_history_pingjia_chakan'", TextView.class);
    target.linear_liuyan = Utils.findRequiredViewAsType(source, R.id.linear_liuyan, "field 'linear_liuyan'", LinearLayout.class);
    target.text_liuyan = Utils.findRequiredViewAsType(source, R.id.text_liuyan, "field 'text_liuyan'", TextView.class);
    target.linear_servers = Utils.findRequiredViewAsType(source, R.id.linear_servers, "field 'linear_servers'", LinearLayout.class);
    target.linear_coder = Utils.findRequiredViewAsType(source, R.id.linear_coder, "field 'linear_coder'", LinearLayout.class);
    target.ll_pay_state_bg = Utils.findRequiredViewAsType(source, R.id.ll_pay_state_bg, "field 'll_pay_state_bg'", LinearLayout.class);
    target.tv_status_time = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tv_status_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Last of the lookups; any field bound here also needs a matching null assignment in unbind,
    // or the activity keeps that view after unbinding.
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the target
   * reference and the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local so the field can be cleared first while the view fields are
    // still nulled through the local.
    OrderDetailNewActivity target = this.target;
    // A second call finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding no longer holds the activity,
    // even while the clearing below runs.
    this.target = null;

    // Nulls the same fields the constructor filled, so the activity stops referencing its views;
    // code in the activity that reads these fields after unbind sees null.
    target.text_pay = null;
    target.fragment_order_detail_tv_apply_service = null;
    target.fragment_order_detail_tv_comment = null;
    target.text_delete = null;
    target.text_pay_go = null;
    target.text_pay_name = null;
    target.text_name = null;
    target.text_phone = null;
    target.text_address = null;
    target.text_cancel = null;
    target.fragment_order_detail_state = null;
    target.fragment_order_detail_tv_fahuo = null;
    target.fragment_order_detail_tv_tuikuan = null;
    target.text_wuliu = null;
    target.linear_paytype = null;
    target.fragment_order_detail_ll_convey = null;
    target.linear_invoice = null;
    target.text_taitou = null;
    target.text_content = null;
    target.text_type = null;
    target.linear_task = null;
    target.text_time = null;
    target.fragment_order_detail_ll_cancel = null;
    target.text_convey_title = null;
    target.ll_tax = null;
    target.tv_tax = null;
    target.tv_subtractPrice = null;
    target.text_order_taked = null;
    target.text_order_cancel_back = null;
    target.fragment_order_detail_ll_back_money = null;
    target.text_code = null;
    target.text_copy_no = null;
    target.item_order_history_pingjia_chakan = null;
    target.linear_liuyan = null;
    target.text_liuyan = null;
    target.linear_servers = null;
    target.linear_coder = null;
    target.ll_pay_state_bg = null;
    target.tv_status_time = null;
    target.tv_status = null;
    target.tv_goods_num = null;
  }
}
