/*
 * Copies the activity's layout views into its fields and clears them again, following
 * ButterKnife's ViewBinder contract. bind looks up each of the nineteen views by resource id in
 * the given source, casts it to the field's declared type and assigns it. unbind sets the same
 * nineteen fields back to null. ShequDetailActivity calls ButterKnife.bind in onCreate before
 * initView touches any of these fields, so bind must come first.
 */
package com.calmenex.duoji.ui.shequ;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets one binder serve ShequDetailActivity or any subclass, because it only writes
 * fields declared there; those fields have no access modifier, so this class in the same package
 * can assign them directly.
 */
public class ShequDetailActivity$$ViewBinder<T extends ShequDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each findRequiredView result is consumed by
    // the castView call right after it.
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source, so a
    // layout missing any of these ids stops bind there and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.listview_pic, "field 'listview_pic'");
    // castView converts to the field's declared type, here LinearLayout; a view of another type
    // makes it fail with the same field description.
    target.listview_pic = finder.castView(view, R.id.listview_pic, "field 'listview_pic'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
    target.info_topbar_civ_userhead = finder.castView(view, R.id.info_topbar_civ_userhead, "field 'info_topbar_civ_userhead'");
    view = finder.findRequiredView(source, R.id.text_renqi, "field 'text_renqi'");
    target.text_renqi = finder.castView(view, R.id.text_renqi, "field 'text_renqi'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'text_time'");
    target.text_time = finder.castView(view, R.id.text_time, "field 'text_time'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
    view = finder.findRequiredView(source, R.id.linear_comment, "field 'linear_comment'");
    target.linear_comment = finder.castView(view, R.id.linear_comment, "field 'linear_comment'");
    view = finder.findRequiredView(source, R.id.linear_detail, "field 'linear_detail'");
    target.linear_detail = finder.castView(view, R.id.linear_detail, "field 'linear_detail'");
    view = finder.findRequiredView(source, R.id.text_allcomment, "field 'text_allcomment'");
    target.text_allcomment = finder.castView(view, R.id.text_allcomment, "field 'text_allcomment'");
    view = finder.findRequiredView(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'");
    target.item_product_cart_cb_choose = finder.castView(view, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'");
    view = finder.findRequiredView(source, R.id.text_zan_num, "field 'text_zan_num'");
    target.text_zan_num = finder.castView(view, R.id.text_zan_num, "field 'text_zan_num'");
    view = finder.findRequiredView(source, R.id.linear_comment_user, "field 'linear_comment_user'");
    target.linear_comment_user = finder.castView(view, R.id.linear_comment_user, "field 'linear_comment_user'");
    view = finder.findRequiredView(source, R.id.listview_headers, "field 'listview_headers'");
    // listview_headers is a LinearLayout despite its name, and the activity fills it with avatar
    // views by hand.
    target.listview_headers = finder.castView(view, R.id.listview_headers, "field 'listview_headers'");
    view = finder.findRequiredView(source, R.id.text_comment_shu, "field 'text_comment_shu'");
    target.text_comment_shu = finder.castView(view, R.id.text_comment_shu, "field 'text_comment_shu'");
    view = finder.findRequiredView(source, R.id.relative_header, "field 'relative_header'");
    target.relative_header = finder.castView(view, R.id.relative_header, "field 'relative_header'");
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'scroll_content'");
    // This must be the custom ObservableScrollView, because the activity registers a scroll
    // listener that only that class offers.
    target.scroll_content = finder.castView(view, R.id.scroll_content, "field 'scroll_content'");
    view = finder.findRequiredView(source, R.id.shequ_title, "field 'shequ_title'");
    target.shequ_title = finder.castView(view, R.id.shequ_title, "field 'shequ_title'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.linea_shoucang, "field 'linea_shoucang'");
    target.linea_shoucang = finder.castView(view, R.id.linea_shoucang, "field 'linea_shoucang'");
  }

  /**
   * Clears every field bind set, in the same order.
   */
  @Override
  public void unbind(T target) {
    // After unbind each bound field reads null, so any code that touches these views must run
    // before this call.
    target.listview_pic = null;
    target.text_title = null;
    target.info_topbar_civ_userhead = null;
    target.text_renqi = null;
    target.text_time = null;
    target.text_content = null;
    target.linear_comment = null;
    target.linear_detail = null;
    target.text_allcomment = null;
    target.item_product_cart_cb_choose = null;
    target.text_zan_num = null;
    target.linear_comment_user = null;
    target.listview_headers = null;
    target.text_comment_shu = null;
    target.relative_header = null;
    target.scroll_content = null;
    target.shequ_title = null;
    target.image_back = null;
    target.linea_shoucang = null;
  }
}
