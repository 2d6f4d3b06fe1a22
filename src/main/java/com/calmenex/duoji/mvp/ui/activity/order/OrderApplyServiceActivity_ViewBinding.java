/*
 * Binds the view fields of OrderApplyServiceActivity to an inflated layout. These are radio
 * buttons, a FlowLayout, linear layouts, text views and edit texts, each found by id under a root
 * view and cast to the field's declared type. No click listeners are attached, so apart from the
 * target this class holds no references. unbind nulls every field the constructor set and refuses
 * a second call. Every lookup is required, so a layout that lacks one of these ids, or gives it a
 * different view type, fails while this object is being built and not later at first use.
 */
package com.calmenex.duoji.mvp.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class OrderApplyServiceActivity_ViewBinding implements Unbinder {
    private OrderApplyServiceActivity target;

    @UiThread
    public OrderApplyServiceActivity_ViewBinding(OrderApplyServiceActivity target) {
        // The search starts from the decor view, so the activity must call setContentView first;
        // otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderApplyServiceActivity_ViewBinding(OrderApplyServiceActivity target, View source) {
        this.target = target;

        // The lookups run in this order and stop at the first failure. Fields assigned before the
        // failing one stay set, and the quoted field name appears in the exception message.
        target.fragment_order_detail_apply_return = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_return, "field 'fragment_order_detail_apply_return'", RadioButton.class);
        target.activity_rb_back_money = Utils.findRequiredViewAsType(source, R.id.activity_rb_back_money, "field 'activity_rb_back_money'", RadioButton.class);
        target.fragment_order_detail_apply_exchange = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_exchange, "field 'fragment_order_detail_apply_exchange'", RadioButton.class);
        target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", FlowLayout.class);
        // text_reason is bound as a LinearLayout. The class passed here must match the element in
        // the layout, or the cast fails with an IllegalStateException naming the field.
        target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", LinearLayout.class);
        target.linear_choice_address = Utils.findRequiredViewAsType(source, R.id.linear_choice_address, "field 'linear_choice_address'", LinearLayout.class);
        target.text_choice_reason = Utils.findRequiredViewAsType(source, R.id.text_choice_reason, "field 'text_choice_reason'", TextView.class);
        target.linear_pay_type = Utils.findRequiredViewAsType(source, R.id.linear_pay_type, "field 'linear_pay_type'", LinearLayout.class);
        target.fragment_order_detail_apply_shuxing = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_apply_shuxing, "field 'fragment_order_detail_apply_shuxing'", TextView.class);
        // addressName, addressPhone and addressDetail read the fragment_order_create_user_* ids.
        // Renaming one of those ids in the layout means updating these three lines as well.
        target.addressName = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_user_name, "field 'addressName'", TextView.class);
        target.addressPhone = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_user_phone, "field 'addressPhone'", TextView.class);
        target.addressDetail = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_user_address, "field 'addressDetail'", TextView.class);
        target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
        target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
        target.fragment_order_create_ll_address = Utils.findRequiredViewAsType(source, R.id.fragment_order_create_ll_address, "field 'fragment_order_create_ll_address'", LinearLayout.class);
        target.text_problem_desc = Utils.findRequiredViewAsType(source, R.id.text_problem_desc, "field 'text_problem_desc'", TextView.class);
        target.lienar_return_change = Utils.findRequiredViewAsType(source, R.id.lienar_return_change, "field 'lienar_return_change'", LinearLayout.class);
        target.linear_back_money = Utils.findRequiredViewAsType(source, R.id.linear_back_money, "field 'linear_back_money'", LinearLayout.class);
        target.linear_reason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linear_reason'", LinearLayout.class);
        target.eidt_name = Utils.findRequiredViewAsType(source, R.id.eidt_name, "field 'eidt_name'", EditText.class);
        target.cancel_order_phone = Utils.findRequiredViewAsType(source, R.id.cancel_order_phone, "field 'cancel_order_phone'", EditText.class);
        target.text_back_money_reason = Utils.findRequiredViewAsType(source, R.id.text_back_money_reason, "field 'text_back_money_reason'", TextView.class);
        target.text_back_ok = Utils.findRequiredViewAsType(source, R.id.text_back_ok, "field 'text_back_ok'", TextView.class);
        // This class attaches no listener to any of these views, including this one. Click
        // handling for them has to be set up by other code.
        target.fragment_order_detail_tv_submit = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_tv_submit, "field 'fragment_order_detail_tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderApplyServiceActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails at this check instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references into the view tree. Code that reads
        // these fields after unbind gets null.
        target.fragment_order_detail_apply_return = null;
        target.activity_rb_back_money = null;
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
        target.lienar_return_change = null;
        target.linear_back_money = null;
        target.linear_reason = null;
        target.eidt_name = null;
        target.cancel_order_phone = null;
        target.text_back_money_reason = null;
        target.text_back_ok = null;
        target.fragment_order_detail_tv_submit = null;
    }
}
