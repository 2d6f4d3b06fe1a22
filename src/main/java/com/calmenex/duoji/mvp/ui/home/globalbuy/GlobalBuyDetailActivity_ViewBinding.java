/*
 * Fills the seven bound view fields of GlobalBuyDetailActivity by looking up each id in a view
 * tree and casting it to the field's type, and unbind sets the same fields back to null.
 */
package com.calmenex.duoji.mvp.ui.home.globalbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MaterialBadgeTextView;
import com.liaoinstan.springview.widget.SpringView;

public class GlobalBuyDetailActivity_ViewBinding implements Unbinder {
  private GlobalBuyDetailActivity target;

  @UiThread
  public GlobalBuyDetailActivity_ViewBinding(GlobalBuyDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups can only succeed after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalBuyDetailActivity_ViewBinding(GlobalBuyDetailActivity target, View source) {
    this.target = target;

    // The description string names the field in ButterKnife's error when a view is missing or has
    // the wrong type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.rvEssay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'", RecyclerView.class);
    target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
    target.tv_topbar_center_text = Utils.findRequiredViewAsType(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'", TextView.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.iv_topbar_search, "field 'cart'", ImageView.class);
    target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", MaterialBadgeTextView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalBuyDetailActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the check above rather
    // than touching the activity.
    this.target = null;

    target.mRefresh = null;
    target.rvEssay = null;
    target.iv_topbar_back = null;
    target.tv_topbar_center_text = null;
    target.cart = null;
    target.text_cart_num = null;
    target.state_layout = null;
  }
}
