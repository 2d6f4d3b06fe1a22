/*
 * Looks up the fragment's three annotated views in the given root view and writes them into its
 * fields, requiring each view to exist with the stated type. unbind sets those fields back to null
 * and refuses a second call.
 */
package com.calmenex.duoji.mvp.ui.fragment.orderDetailFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailCommentFragment_ViewBinding implements Unbinder {
    private OrderDetailCommentFragment target;

    @UiThread
    public OrderDetailCommentFragment_ViewBinding(OrderDetailCommentFragment target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is absent or of another
        // type.
        target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", FlowLayout.class);
        target.item_order_history_nest_preview = Utils.findRequiredViewAsType(source, R.id.item_order_history_nest_preview, "field 'item_order_history_nest_preview'", RoundedImageView.class);
        target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailCommentFragment target = this.target;
        // A second unbind throws. target is cleared before the fields are reset, so the binding
        // keeps no reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linear_add_pic = null;
        target.item_order_history_nest_preview = null;
        target.text_num = null;
    }
}
