/*
 * Binds the twelve annotated view fields of CommentCheckActivity and clears them again, in the
 * form ButterKnife.bind uses. The one-argument constructor binds against the activity's decor
 * view, and the two-argument one looks up each field by id under the given source view. unbind may
 * be called only once: it nulls every bound field and the stored target.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.customView.RatingBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 评价详情
 */
public class CommentCheckActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind checks it to detect a second call.
     */
    private CommentCheckActivity target;

    @UiThread
    public CommentCheckActivity_ViewBinding(CommentCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentCheckActivity_ViewBinding(CommentCheckActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
        // the wrong type, so the layout must contain all twelve ids with matching view types.
        target.userhader = Utils.findRequiredViewAsType(source, R.id.item_comment_civ_header, "field 'userhader'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_nick_name, "field 'userName'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_time, "field 'mTime'", TextView.class);
        target.barView = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_comment_rb_beg, "field 'barView'", RatingBarView.class);
        target.mCotent = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_content, "field 'mCotent'", TextView.class);
        target.pics = Utils.findRequiredViewAsType(source, R.id.linear_img_comment, "field 'pics'", LinearLayout.class);
        target.item_comment_tv_baozhuang = Utils.findRequiredViewAsType(source, R.id.item_comment_tv_baozhuang, "field 'item_comment_tv_baozhuang'", TextView.class);
        target.text_see_num = Utils.findRequiredViewAsType(source, R.id.text_see_num, "field 'text_see_num'", TextView.class);
        target.text_zan_num = Utils.findRequiredViewAsType(source, R.id.text_zan_num, "field 'text_zan_num'", TextView.class);
        target.item_shop_time = Utils.findRequiredViewAsType(source, R.id.item_shop_time, "field 'item_shop_time'", TextView.class);
        target.item_product_cart_cb_choose = Utils.findRequiredViewAsType(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'", CheckBox.class);
        target.linear_zan = Utils.findRequiredViewAsType(source, R.id.linear_zan, "field 'linear_zan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentCheckActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.userhader = null;
        target.userName = null;
        target.mTime = null;
        target.barView = null;
        target.mCotent = null;
        target.pics = null;
        target.item_comment_tv_baozhuang = null;
        target.text_see_num = null;
        target.text_zan_num = null;
        target.item_shop_time = null;
        target.item_product_cart_cb_choose = null;
        target.linear_zan = null;
    }
}
