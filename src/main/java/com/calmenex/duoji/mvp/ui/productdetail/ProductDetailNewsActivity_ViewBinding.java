/*
 * Binds ProductDetailNewsActivity's tab strip, view pager, title, footer buttons, cart badge and
 * background views from its layout into fields, and unbind clears them. The one-argument
 * constructor uses the window's decor view as the lookup root, so it must run after the activity's
 * content view is set. The two-argument constructor binds from any given root. The private target
 * reference is set on construction and cleared by unbind, which makes a second unbind throw.
 */
package com.calmenex.duoji.mvp.ui.productdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.productdetail.view.NoScrollViewPager;
import com.calmenex.duoji.widgets.MaterialBadgeTextView;
import com.calmenex.duoji.widgets.pagersliding.PagerSlidingTabStrip;

public class ProductDetailNewsActivity_ViewBinding implements Unbinder {
    private ProductDetailNewsActivity target;

    @UiThread
    public ProductDetailNewsActivity_ViewBinding(ProductDetailNewsActivity target) {
        // Delegates with the decor view, so ids are searched across the whole window rather than
        // only the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailNewsActivity_ViewBinding(ProductDetailNewsActivity target, View source) {
        this.target = target;

        // titleTabs must be a PagerSlidingTabStrip and viewPager a NoScrollViewPager, matching the
        // custom classes used in the layout.
        target.titleTabs = Utils.findRequiredViewAsType(source, R.id.title_tabs, "field 'titleTabs'", PagerSlidingTabStrip.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.iv_back_bg = Utils.findRequiredViewAsType(source, R.id.iv_back_bg, "field 'iv_back_bg'", ImageView.class);
        target.iv_share_bg = Utils.findRequiredViewAsType(source, R.id.iv_share_bg, "field 'iv_share_bg'", ImageView.class);
        target.activity_product_detail_add_cart = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_add_cart, "field 'activity_product_detail_add_cart'", TextView.class);
        target.activity_product_detail_buy = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_buy, "field 'activity_product_detail_buy'", TextView.class);
        target.activity_product_detail_footer_cart = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_footer_cart, "field 'activity_product_detail_footer_cart'", ImageView.class);
        // activity_product_detail_footer_favorites is a LinearLayout while
        // activity_product_detail_footer_share is a FrameLayout, so changing either container type
        // in the layout also needs a change here.
        target.activity_product_detail_footer_favorites = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_footer_favorites, "field 'activity_product_detail_footer_favorites'", LinearLayout.class);
        target.image_checked_shoucang = Utils.findRequiredViewAsType(source, R.id.image_checked_shoucang, "field 'image_checked_shoucang'", ImageView.class);
        target.activity_product_detail_footer_share = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_footer_share, "field 'activity_product_detail_footer_share'", FrameLayout.class);
        // text_cart_num must be a MaterialBadgeTextView, not a plain TextView.
        target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", MaterialBadgeTextView.class);
        target.image_share = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'image_share'", ImageView.class);
        target.linear_kefu = Utils.findRequiredViewAsType(source, R.id.linear_kefu, "field 'linear_kefu'", LinearLayout.class);
        target.text_unnormal = Utils.findRequiredViewAsType(source, R.id.text_unnormal, "field 'text_unnormal'", TextView.class);
        target.linear_buy = Utils.findRequiredViewAsType(source, R.id.linear_buy, "field 'linear_buy'", LinearLayout.class);
        target.activity_product_no_num = Utils.findRequiredViewAsType(source, R.id.activity_product_no_num, "field 'activity_product_no_num'", TextView.class);
        target.linear_normal = Utils.findRequiredViewAsType(source, R.id.linear_normal, "field 'linear_normal'", LinearLayout.class);
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the target reference before the fields, so calling unbind again throws at the
        // null check.
        ProductDetailNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets each of the 22 bound fields back to null; the activity must not use them after
        // this.
        target.titleTabs = null;
        target.tv_comment = null;
        target.title = null;
        target.viewPager = null;
        target.iv_topbar_back = null;
        target.bottom = null;
        target.iv_back_bg = null;
        target.iv_share_bg = null;
        target.activity_product_detail_add_cart = null;
        target.activity_product_detail_buy = null;
        target.activity_product_detail_footer_cart = null;
        target.activity_product_detail_footer_favorites = null;
        target.image_checked_shoucang = null;
        target.activity_product_detail_footer_share = null;
        target.text_cart_num = null;
        target.image_share = null;
        target.linear_kefu = null;
        target.text_unnormal = null;
        target.linear_buy = null;
        target.activity_product_no_num = null;
        target.linear_normal = null;
        target.rl_bg = null;
    }
}
