/*
 * Copies view references from an inflated order-detail layout into fields of an
 * OrderDetailFragment, and later clears them. bind looks up each id through the ButterKnife
 * Finder, which requires the view to exist, then casts it to the field's declared type and assigns
 * it. unbind sets the same twenty fields to null. The fields are package-private members of
 * OrderDetailFragment in this same package, so the binder writes them directly, and every field
 * set in bind is cleared in unbind.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are searched in, and finder decides how that search works; bind
   * must run before the fragment reads any of these fields.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails with the quoted field description when
    // the id is absent from the layout, and castView then converts the found View to the target
    // field's type, using the same description in its error.
    view = finder.findRequiredView(source, R.id.text_pay, "field 'text_pay'");
    target.text_pay = finder.castView(view, R.id.text_pay, "field 'text_pay'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_tv_apply_service, "field 'fragment_order_detail_tv_apply_service'");
    target.fragment_order_detail_tv_apply_service = finder.castView(view, R.id.fragment_order_detail_tv_apply_service, "field 'fragment_order_detail_tv_apply_service'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_tv_comment, "field 'fragment_order_detail_tv_comment'");
    target.fragment_order_detail_tv_comment = finder.castView(view, R.id.fragment_order_detail_tv_comment, "field 'fragment_order_detail_tv_comment'");
    view = finder.findRequiredView(source, R.id.text_delete, "field 'text_delete'");
    target.text_delete = finder.castView(view, R.id.text_delete, "field 'text_delete'");
    view = finder.findRequiredView(source, R.id.text_pay_go, "field 'text_pay_go'");
    target.text_pay_go = finder.castView(view, R.id.text_pay_go, "field 'text_pay_go'");
    view = finder.findRequiredView(source, R.id.text_pay_name, "field 'text_pay_name'");
    target.text_pay_name = finder.castView(view, R.id.text_pay_name, "field 'text_pay_name'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'text_phone'");
    target.text_phone = finder.castView(view, R.id.text_phone, "field 'text_phone'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'text_address'");
    target.text_address = finder.castView(view, R.id.text_address, "field 'text_address'");
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'text_cancel'");
    target.text_cancel = finder.castView(view, R.id.text_cancel, "field 'text_cancel'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_state, "field 'fragment_order_detail_state'");
    target.fragment_order_detail_state = finder.castView(view, R.id.fragment_order_detail_state, "field 'fragment_order_detail_state'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_tv_fahuo, "field 'fragment_order_detail_tv_fahuo'");
    target.fragment_order_detail_tv_fahuo = finder.castView(view, R.id.fragment_order_detail_tv_fahuo, "field 'fragment_order_detail_tv_fahuo'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_tv_tuikuan, "field 'fragment_order_detail_tv_tuikuan'");
    target.fragment_order_detail_tv_tuikuan = finder.castView(view, R.id.fragment_order_detail_tv_tuikuan, "field 'fragment_order_detail_tv_tuikuan'");
    view = finder.findRequiredView(source, R.id.text_wuliu, "field 'text_wuliu'");
    target.text_wuliu = finder.castView(view, R.id.text_wuliu, "field 'text_wuliu'");
    // The field type, not the call, decides the cast, so linear_paytype, the convey row and
    // linear_invoice come out as LinearLayout while the rest are TextView.
    view = finder.findRequiredView(source, R.id.linear_paytype, "field 'linear_paytype'");
    target.linear_paytype = finder.castView(view, R.id.linear_paytype, "field 'linear_paytype'");
    view = finder.findRequiredView(source, R.id.fragment_order_detail_ll_convey, "field 'fragment_order_detail_ll_convey'");
    target.fragment_order_detail_ll_convey = finder.castView(view, R.id.fragment_order_detail_ll_convey, "field 'fragment_order_detail_ll_convey'");
    view = finder.findRequiredView(source, R.id.linear_invoice, "field 'linear_invoice'");
    target.linear_invoice = finder.castView(view, R.id.linear_invoice, "field 'linear_invoice'");
    view = finder.findRequiredView(source, R.id.text_taitou, "field 'text_taitou'");
    target.text_taitou = finder.castView(view, R.id.text_taitou, "field 'text_taitou'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'text_type'");
    target.text_type = finder.castView(view, R.id.text_type, "field 'text_type'");
  }

  /**
   * Nulls every reference assigned in bind so the fragment holds no views after its layout is
   * gone; reading a field afterwards gives null until bind runs again.
   */
  @Override
  public void unbind(T target) {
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
  }
}
