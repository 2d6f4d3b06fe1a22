/*
 * Connects each bound field of ShequCommentActivity to its view by id and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * every id inside source. findRequiredViewAsType fails when a view is absent or has another type,
 * so a layout that lacks any of these seven ids stops the binding in the constructor. unbind nulls
 * both the fields and the target.
 */
package com.calmenex.duoji.mvp.ui.shequ;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.customView.LoadMoreRecyclerView;

public class ShequCommentActivity_ViewBinding implements Unbinder {
    private ShequCommentActivity target;

    @UiThread
    public ShequCommentActivity_ViewBinding(ShequCommentActivity target) {
        // The decor view is the window's root, so this lookup covers the whole content set by the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShequCommentActivity_ViewBinding(ShequCommentActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvEssay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'", LoadMoreRecyclerView.class);
        target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
        target.linear_comment_all = Utils.findRequiredViewAsType(source, R.id.linear_comment_all, "field 'linear_comment_all'", LinearLayout.class);
        target.item_product_cart_cb_choose = Utils.findRequiredViewAsType(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'", CheckBox.class);
        target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
        target.linea_shoucang = Utils.findRequiredViewAsType(source, R.id.linea_shoucang, "field 'linea_shoucang'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShequCommentActivity target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvEssay = null;
        target.linear_comment = null;
        target.linear_comment_all = null;
        target.item_product_cart_cb_choose = null;
        target.text_zan_num = null;
        target.linea_shoucang = null;
    }

}
