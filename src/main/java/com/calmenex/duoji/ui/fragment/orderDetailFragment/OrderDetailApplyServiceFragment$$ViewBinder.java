/*
 * Connects the six view fields of OrderDetailApplyServiceFragment to views found by id in a source
 * object, and clears them again. bind has to run before the fragment touches those fields, since
 * its initView already sets a click listener on text_reason. unbind sets the same six fields back
 * to null.
 */
package com.calmenex.duoji.ui.fragment.orderDetailFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class  OrderDetailApplyServiceFragment$$ViewBinder<T extends com.calmenex.duoji.ui.fragment.orderDetailFragment.OrderDetailApplyServiceFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for all six lookups.
    View view;
    view = finder.findRequiredView(source, R.id.fragment_order_detail_apply_return, "field 'fragment_order_detail_apply_return'");
    target.fragment_order_detail_apply_return = finder.castView(view, R.id.fragment_order_detail_apply_return, "field 'fragment_order_detail_apply_return'");

    view = finder.findRequiredView(source, R.id.fragment_order_detail_apply_refund, "field 'fragment_order_detail_apply_refund'");
    target.fragment_order_detail_apply_refund = finder.castView(view, R.id.fragment_order_detail_apply_refund, "field 'fragment_order_detail_apply_refund'");

    view = finder.findRequiredView(source, R.id.fragment_order_detail_apply_exchange, "field 'fragment_order_detail_apply_exchange'");
    target.fragment_order_detail_apply_exchange = finder.castView(view, R.id.fragment_order_detail_apply_exchange, "field 'fragment_order_detail_apply_exchange'");

    view = finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");

    view = finder.findRequiredView(source, R.id.text_reason, "field 'text_reason'");
    target.text_reason = finder.castView(view, R.id.text_reason, "field 'text_reason'");

    view = finder.findRequiredView(source, R.id.text_choice_reason, "field 'text_choice_reason'");
    target.text_choice_reason = finder.castView(view, R.id.text_choice_reason, "field 'text_choice_reason'");
  }

  @Override
  public void unbind(T target) {
    target.fragment_order_detail_apply_return = null;
    target.fragment_order_detail_apply_refund = null;
    target.fragment_order_detail_apply_exchange = null;
    target.linear_add_pic = null;
    target.text_reason = null;
    target.text_choice_reason = null;
  }
}
