/*
 * Connects the activity's view fields to its inflated layout for the ButterKnife library. bind
 * looks up each of the seven views by resource id in source, casts it to the field's declared type
 * and stores it on target. unbind sets the same seven fields back to null. The activity's own
 * field declarations carry the matching ids, so an id or a type change must be made in both
 * places.
 */
package com.calmenex.duoji.ui.shequ;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;
import com.calmenex.duoji.ui.customView.LoadMoreRecyclerView;

public class ShequCommentActivity$$ViewBinder<T extends ShequCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is absent from source, and the
   * quoted string names the field in that error. castView likewise reports a view whose type does
   * not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    target.rvEssay = finder.castView(view, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    view = finder.findRequiredView(source, R.id.linear_comment, "field 'linear_comment'");
    target.linear_comment = finder.castView(view, R.id.linear_comment, "field 'linear_comment'");
    view = finder.findRequiredView(source, R.id.linear_comment_all, "field 'linear_comment_all'");
    target.linear_comment_all = finder.castView(view, R.id.linear_comment_all, "field 'linear_comment_all'");
    view = finder.findRequiredView(source, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'");
    target.item_product_cart_cb_choose = finder.castView(view, R.id.item_product_cart_cb_choose, "field 'item_product_cart_cb_choose'");
    view = finder.findRequiredView(source, R.id.text_zan_num, "field 'text_zan_num'");
    target.text_zan_num = finder.castView(view, R.id.text_zan_num, "field 'text_zan_num'");
    view = finder.findRequiredView(source, R.id.linea_shoucang, "field 'linea_shoucang'");
    target.linea_shoucang = finder.castView(view, R.id.linea_shoucang, "field 'linea_shoucang'");
  }

  /**
   * Only the field references are cleared; listeners the activity set on these views are not
   * touched here.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.rvEssay = null;
    target.linear_comment = null;
    target.linear_comment_all = null;
    target.item_product_cart_cb_choose = null;
    target.text_zan_num = null;
    target.linea_shoucang = null;
  }
}
