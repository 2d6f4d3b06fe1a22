/*
 * Copies the activity's layout views into its fields and clears them again, through ButterKnife's
 * ViewBinder interface. bind looks up each id in source with findRequiredView, casts the view to
 * the field's declared type and stores it on target. unbind sets the same eleven fields back to
 * null so the activity no longer holds them. The quoted description passed with each id names the
 * field and serves only ButterKnife's error message when a view cannot be found.
 */
package com.calmenex.duoji.ui.home.designhall;

import android.view.View;

import com.calmenex.duoji.R;

public class DesignerDetailActivity$$ViewBinder<T extends DesignerDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an exception instead of returning null when the id is absent
        // from the inflated layout, so every one of these views must exist.
        view = finder.findRequiredView(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
        target.info_topbar_civ_userhead = finder.castView(view, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
        target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
        view = finder.findRequiredView(source, R.id.text_zan_num, "field 'text_zan_num'");
        target.text_zan_num = finder.castView(view, R.id.text_zan_num, "field 'text_zan_num'");
        view = finder.findRequiredView(source, R.id.recycl_nopass_desginer, "field 'recycl_nopass_desginer'");
        target.recycl_nopass_desginer = finder.castView(view, R.id.recycl_nopass_desginer, "field 'recycl_nopass_desginer'");
        view = finder.findRequiredView(source, R.id.recycl_zhanshi, "field 'recycl_zhanshi'");
        target.recycl_zhanshi = finder.castView(view, R.id.recycl_zhanshi, "field 'recycl_zhanshi'");
        view = finder.findRequiredView(source, R.id.linear_nopass, "field 'linear_nopass'");
        target.linear_nopass = finder.castView(view, R.id.linear_nopass, "field 'linear_nopass'");
        view = finder.findRequiredView(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'");
        target.item_product_cart_cb_choose = finder.castView(view, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'");
        view = finder.findRequiredView(source, R.id.linear_dianzan, "field 'linear_dianzan'");
        target.linear_dianzan = finder.castView(view, R.id.linear_dianzan, "field 'linear_dianzan'");
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.image_banner, "field 'image_banner'");
        target.image_banner = finder.castView(view, R.id.image_banner, "field 'image_banner'");
        // The empty view is kept as a plain View, so it is stored without a castView step.
        view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set; any access to them after this point sees null.
        target.info_topbar_civ_userhead = null;
        target.text_name = null;
        target.text_zan_num = null;
        target.recycl_nopass_desginer = null;
        target.recycl_zhanshi = null;
        target.linear_nopass = null;
        target.item_product_cart_cb_choose = null;
        target.linear_dianzan = null;
        target.mRefresh = null;
        target.image_banner = null;
        target.mEmptyView = null;
    }
}
