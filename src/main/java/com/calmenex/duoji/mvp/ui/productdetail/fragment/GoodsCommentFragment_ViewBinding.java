/*
 * Connects a GoodsCommentFragment to its inflated layout by looking up eighteen views by id and
 * writing them into the fragment's fields. These are the five tab rows, their five titles and five
 * counts, the comment RecyclerView, the SpringView refresh container and the StateLayout.
 * GoodsCommentFragment calls ButterKnife.bind in onCreateView before initView, and initView and
 * the later callbacks read these fields. unbind sets every field back to null and works only once,
 * so a second call throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.productdetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class GoodsCommentFragment_ViewBinding implements Unbinder {
  private GoodsCommentFragment target;

  /**
   * Each lookup throws if its id is absent from source or if the view has another type. A layout
   * that lacks any of these ids therefore fails during bind, not later when the field is used.
   */
  @UiThread
  public GoodsCommentFragment_ViewBinding(GoodsCommentFragment target, View source) {
    this.target = target;

    target.linear_all = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linear_all'", LinearLayout.class);
    target.linear_good = Utils.findRequiredViewAsType(source, R.id.linear_good, "field 'linear_good'", LinearLayout.class);
    target.linear_average = Utils.findRequiredViewAsType(source, R.id.linear_average, "field 'linear_average'", LinearLayout.class);
    target.linear_bad = Utils.findRequiredViewAsType(source, R.id.linear_bad, "field 'linear_bad'", LinearLayout.class);
    target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
    target.text_all_title = Utils.findRequiredViewAsType(source, R.id.text_all_title, "field 'text_all_title'", TextView.class);
    target.text_good_title = Utils.findRequiredViewAsType(source, R.id.text_good_title, "field 'text_good_title'", TextView.class);
    target.text_average_title = Utils.findRequiredViewAsType(source, R.id.text_average_title, "field 'text_average_title'", TextView.class);
    target.text_bad_title = Utils.findRequiredViewAsType(source, R.id.text_bad_title, "field 'text_bad_title'", TextView.class);
    target.text_add_title = Utils.findRequiredViewAsType(source, R.id.text_add_title, "field 'text_add_title'", TextView.class);
    target.text_all_num = Utils.findRequiredViewAsType(source, R.id.text_all_num, "field 'text_all_num'", TextView.class);
    target.text_good_num = Utils.findRequiredViewAsType(source, R.id.text_good_num, "field 'text_good_num'", TextView.class);
    target.text_average_num = Utils.findRequiredViewAsType(source, R.id.text_average_num, "field 'text_average_num'", TextView.class);
    target.text_bad_num = Utils.findRequiredViewAsType(source, R.id.text_bad_num, "field 'text_bad_num'", TextView.class);
    target.text_add_num = Utils.findRequiredViewAsType(source, R.id.text_add_num, "field 'text_add_num'", TextView.class);
    // The comment list is found under the id fragment_cart_rv_cart, which does not match the field
    // name rvComment.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.fragment_cart_rv_cart, "field 'rvComment'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the fields below can still be cleared after this.target is set to
    // null. Setting it to null makes any later unbind fail the check.
    GoodsCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_all = null;
    target.linear_good = null;
    target.linear_average = null;
    target.linear_bad = null;
    target.linear_add = null;
    target.text_all_title = null;
    target.text_good_title = null;
    target.text_average_title = null;
    target.text_bad_title = null;
    target.text_add_title = null;
    target.text_all_num = null;
    target.text_good_num = null;
    target.text_average_num = null;
    target.text_bad_num = null;
    target.text_add_num = null;
    target.rvComment = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
