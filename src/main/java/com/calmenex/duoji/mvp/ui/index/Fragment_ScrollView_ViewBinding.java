/*
 * Connects Fragment_ScrollView's view fields to the views of its inflated layout and later
 * detaches them, following the Butter Knife binding pattern. The constructor resolves each field
 * from the source view by resource id, and unbind sets the same fields back to null. The two must
 * run in that order and only once each. The private target reference is the shared state: the
 * constructor sets it, unbind clears it, and a cleared target makes any further unbind fail.
 * Source must be the fragment's inflated root, so binding has to happen after inflation.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MoneyView;
import com.lzy.widget.vertical.VerticalScrollView;
import com.youth.banner.Banner;

public class Fragment_ScrollView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind checks for null here to detect a
     * repeated call.
     */
    private Fragment_ScrollView target;

    @UiThread
    public Fragment_ScrollView_ViewBinding(Fragment_ScrollView target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", VerticalScrollView.class);
        // The field name and the id differ here: banner is filled from the
        // fragment_home_ad_top_banner view, so renaming that id in the layout means changing it
        // here too.
        target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_home_ad_top_banner, "field 'banner'", Banner.class);
        target.activity_porduct_detail_tv_name = Utils.findRequiredViewAsType(source, R.id.activity_porduct_detail_tv_name, "field 'activity_porduct_detail_tv_name'", TextView.class);
        target.activity_product_detail_tv_transformPrice = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_tv_transformPrice, "field 'activity_product_detail_tv_transformPrice'", TextView.class);
        target.activity_product_detail_tv_priceNumber = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_tv_priceNumber, "field 'activity_product_detail_tv_priceNumber'", TextView.class);
        // text_price must be a MoneyView in the layout; a plain TextView with this id would fail
        // the type check.
        target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", MoneyView.class);
        target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
        target.linear_choice_address = Utils.findRequiredViewAsType(source, R.id.linear_choice_address, "field 'linear_choice_address'", LinearLayout.class);
        target.activity_product_detail_more_comment = Utils.findRequiredViewAsType(source, R.id.activity_product_detail_more_comment, "field 'activity_product_detail_more_comment'", TextView.class);
        target.linear_comment_detail = Utils.findRequiredViewAsType(source, R.id.linear_comment_detail, "field 'linear_comment_detail'", LinearLayout.class);
        target.text_comment_num = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'text_comment_num'", TextView.class);
        target.text_comment_shu = Utils.findRequiredViewAsType(source, R.id.text_comment_shu, "field 'text_comment_shu'", TextView.class);
        // mRushBuy takes the LinearLayout whose id is
        // include_activity_product_detail_rush_buy_info_layout, so its field name and its id do
        // not match.
        target.mRushBuy = Utils.findRequiredViewAsType(source, R.id.include_activity_product_detail_rush_buy_info_layout, "field 'mRushBuy'", LinearLayout.class);
        target.linear_isSkipe = Utils.findRequiredViewAsType(source, R.id.linear_isSkipe, "field 'linear_isSkipe'", LinearLayout.class);
        target.include_activity_product_detail_rush_buy_info_price_number = Utils.findRequiredViewAsType(source, R.id.include_activity_product_detail_rush_buy_info_price_number, "field 'include_activity_product_detail_rush_buy_info_price_number'", MoneyView.class);
        target.include_activity_product_detail_rush_buy_old_price = Utils.findRequiredViewAsType(source, R.id.include_activity_product_detail_rush_buy_old_price, "field 'include_activity_product_detail_rush_buy_old_price'", TextView.class);
        target.include_activity_product_detail_rush_buy_info_tv_getNumber = Utils.findRequiredViewAsType(source, R.id.include_activity_product_detail_rush_buy_info_tv_getNumber, "field 'include_activity_product_detail_rush_buy_info_tv_getNumber'", TextView.class);
        target.include_activity_product_detail_rush_buy_info_tv_p = Utils.findRequiredViewAsType(source, R.id.include_activity_product_detail_rush_buy_info_tv_p, "field 'include_activity_product_detail_rush_buy_info_tv_p'", TextView.class);
        target.include_activity_product_detail_rush_buy_info_tv_time = Utils.findRequiredViewAsType(source, R.id.include_activity_product_detail_rush_buy_info_tv_time, "field 'include_activity_product_detail_rush_buy_info_tv_time'", TextView.class);
        target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
        target.linear_youhui = Utils.findRequiredViewAsType(source, R.id.linear_youhui, "field 'linear_youhui'", LinearLayout.class);
        target.text_youhui_one = Utils.findRequiredViewAsType(source, R.id.text_youhui_one, "field 'text_youhui_one'", TextView.class);
        target.text_youhui_two = Utils.findRequiredViewAsType(source, R.id.text_youhui_two, "field 'text_youhui_two'", TextView.class);
        target.text_youhui_three = Utils.findRequiredViewAsType(source, R.id.text_youhui_three, "field 'text_youhui_three'", TextView.class);
        // Bound with findRequiredView, so view_ge_line accepts any View class and only its
        // presence is checked.
        target.view_ge_line = Utils.findRequiredView(source, R.id.view_ge_line, "field 'view_ge_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a second call
        // hits the check below and throws instead of running again.
        Fragment_ScrollView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the 25 fields the constructor assigned, so the fragment no longer
        // references those views through them; fragment code must not use these fields afterwards.
        target.scrollView = null;
        target.banner = null;
        target.activity_porduct_detail_tv_name = null;
        target.activity_product_detail_tv_transformPrice = null;
        target.activity_product_detail_tv_priceNumber = null;
        target.text_price = null;
        target.text_address = null;
        target.linear_choice_address = null;
        target.activity_product_detail_more_comment = null;
        target.linear_comment_detail = null;
        target.text_comment_num = null;
        target.text_comment_shu = null;
        target.mRushBuy = null;
        target.linear_isSkipe = null;
        target.include_activity_product_detail_rush_buy_info_price_number = null;
        target.include_activity_product_detail_rush_buy_old_price = null;
        target.include_activity_product_detail_rush_buy_info_tv_getNumber = null;
        target.include_activity_product_detail_rush_buy_info_tv_p = null;
        target.include_activity_product_detail_rush_buy_info_tv_time = null;
        target.text_time = null;
        target.linear_youhui = null;
        target.text_youhui_one = null;
        target.text_youhui_two = null;
        target.text_youhui_three = null;
        target.view_ge_line = null;
    }
}
