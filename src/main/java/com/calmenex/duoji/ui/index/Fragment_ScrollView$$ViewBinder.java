/*
 * Copies views out of an inflated layout into the matching fields of a Fragment_ScrollView, and
 * clears those fields again. bind looks up each layout id in source through the Finder, casts the
 * result to the field's declared type and assigns it. unbind sets the same fields back to null, so
 * the fragment no longer holds views it has stopped showing. bind must run before the fragment
 * touches any of these fields, since they stay null until it does, and because the fields are
 * written directly they must stay non-private in Fragment_ScrollView.
 */
package com.calmenex.duoji.ui.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MoneyView;
import com.lzy.widget.vertical.VerticalScrollView;
import com.youth.banner.Banner;

/**
 * The bound type T may be Fragment_ScrollView or any subclass of it, because every assignment goes
 * through fields that class declares.
 */
public class Fragment_ScrollView$$ViewBinder<T extends Fragment_ScrollView>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the order the fields are listed and reuses the single local view for each
   * one. findRequiredView stops at the first id missing from the layout in source and names the
   * field through the description string; the fields after it then stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView infers its target type from the field being assigned, here VerticalScrollView, so a
    // layout element of another class fails at this point rather than later inside the fragment.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The id differs from the field name; the description string carries the field name, so an
    // error names banner rather than the id.
    view = finder.findRequiredView(source, R.id.fragment_home_ad_top_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.fragment_home_ad_top_banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.activity_porduct_detail_tv_name, "field 'activity_porduct_detail_tv_name'");
    target.activity_porduct_detail_tv_name = finder.castView(view, R.id.activity_porduct_detail_tv_name, "field 'activity_porduct_detail_tv_name'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_tv_transformPrice, "field 'activity_product_detail_tv_transformPrice'");
    target.activity_product_detail_tv_transformPrice = finder.castView(view, R.id.activity_product_detail_tv_transformPrice, "field 'activity_product_detail_tv_transformPrice'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_tv_priceNumber, "field 'activity_product_detail_tv_priceNumber'");
    target.activity_product_detail_tv_priceNumber = finder.castView(view, R.id.activity_product_detail_tv_priceNumber, "field 'activity_product_detail_tv_priceNumber'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'text_price'");
    target.text_price = finder.castView(view, R.id.text_price, "field 'text_price'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'text_address'");
    target.text_address = finder.castView(view, R.id.text_address, "field 'text_address'");
    view = finder.findRequiredView(source, R.id.linear_choice_address, "field 'linear_choice_address'");
    target.linear_choice_address = finder.castView(view, R.id.linear_choice_address, "field 'linear_choice_address'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_more_comment, "field 'activity_product_detail_more_comment'");
    target.activity_product_detail_more_comment = finder.castView(view, R.id.activity_product_detail_more_comment, "field 'activity_product_detail_more_comment'");
    view = finder.findRequiredView(source, R.id.linear_comment_detail, "field 'linear_comment_detail'");
    target.linear_comment_detail = finder.castView(view, R.id.linear_comment_detail, "field 'linear_comment_detail'");
    view = finder.findRequiredView(source, R.id.text_comment_num, "field 'text_comment_num'");
    target.text_comment_num = finder.castView(view, R.id.text_comment_num, "field 'text_comment_num'");
    view = finder.findRequiredView(source, R.id.text_comment_shu, "field 'text_comment_shu'");
    target.text_comment_shu = finder.castView(view, R.id.text_comment_shu, "field 'text_comment_shu'");
    // Here too the id and the field name differ, and an error message points at mRushBuy.
    view = finder.findRequiredView(source, R.id.include_activity_product_detail_rush_buy_info_layout, "field 'mRushBuy'");
    target.mRushBuy = finder.castView(view, R.id.include_activity_product_detail_rush_buy_info_layout, "field 'mRushBuy'");
    view = finder.findRequiredView(source, R.id.linear_isSkipe, "field 'linear_isSkipe'");
    target.linear_isSkipe = finder.castView(view, R.id.linear_isSkipe, "field 'linear_isSkipe'");
    // This field is a MoneyView, as text_price is, so castView returns that type for both.
    view = finder.findRequiredView(source, R.id.include_activity_product_detail_rush_buy_info_price_number, "field 'include_activity_product_detail_rush_buy_info_price_number'");
    target.include_activity_product_detail_rush_buy_info_price_number = finder.castView(view, R.id.include_activity_product_detail_rush_buy_info_price_number, "field 'include_activity_product_detail_rush_buy_info_price_number'");
    view = finder.findRequiredView(source, R.id.include_activity_product_detail_rush_buy_old_price, "field 'include_activity_product_detail_rush_buy_old_price'");
    target.include_activity_product_detail_rush_buy_old_price = finder.castView(view, R.id.include_activity_product_detail_rush_buy_old_price, "field 'include_activity_product_detail_rush_buy_old_price'");
    view = finder.findRequiredView(source, R.id.include_activity_product_detail_rush_buy_info_tv_getNumber, "field 'include_activity_product_detail_rush_buy_info_tv_getNumber'");
    target.include_activity_product_detail_rush_buy_info_tv_getNumber = finder.castView(view, R.id.include_activity_product_detail_rush_buy_info_tv_getNumber, "field 'include_activity_product_detail_rush_buy_info_tv_getNumber'");
    view = finder.findRequiredView(source, R.id.include_activity_product_detail_rush_buy_info_tv_p, "field 'include_activity_product_detail_rush_buy_info_tv_p'");
    target.include_activity_product_detail_rush_buy_info_tv_p = finder.castView(view, R.id.include_activity_product_detail_rush_buy_info_tv_p, "field 'include_activity_product_detail_rush_buy_info_tv_p'");
    view = finder.findRequiredView(source, R.id.include_activity_product_detail_rush_buy_info_tv_time, "field 'include_activity_product_detail_rush_buy_info_tv_time'");
    target.include_activity_product_detail_rush_buy_info_tv_time = finder.castView(view, R.id.include_activity_product_detail_rush_buy_info_tv_time, "field 'include_activity_product_detail_rush_buy_info_tv_time'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findRequiredView(source, R.id.linear_youhui, "field 'linear_youhui'");
    target.linear_youhui = finder.castView(view, R.id.linear_youhui, "field 'linear_youhui'");
    view = finder.findRequiredView(source, R.id.text_youhui_one, "field 'text_youhui_one'");
    target.text_youhui_one = finder.castView(view, R.id.text_youhui_one, "field 'text_youhui_one'");
    view = finder.findRequiredView(source, R.id.text_youhui_two, "field 'text_youhui_two'");
    target.text_youhui_two = finder.castView(view, R.id.text_youhui_two, "field 'text_youhui_two'");
    view = finder.findRequiredView(source, R.id.text_youhui_three, "field 'text_youhui_three'");
    target.text_youhui_three = finder.castView(view, R.id.text_youhui_three, "field 'text_youhui_three'");
    // view_ge_line is declared as a plain View, so the found view is assigned as is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_ge_line, "field 'view_ge_line'");
    target.view_ge_line = view;
  }

  /**
   * Nulls each of the 25 fields that bind assigns. A field added to bind needs a matching line
   * here, or the fragment keeps a reference to the old view after unbinding.
   */
  @Override public void unbind(T target) {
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
