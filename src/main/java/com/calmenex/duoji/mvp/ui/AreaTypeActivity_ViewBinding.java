/*
 * Connects AreaTypeActivity's @BindView fields to the views in its layout and clears them again.
 * The constructor looks up each ID in the given root view and assigns it to the matching field.
 * unbind later sets those same fields to null and drops the activity reference.
 */
package com.calmenex.duoji.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Provides unbinding for {@link AreaTypeActivity}.
 */
public class AreaTypeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private AreaTypeActivity target;

  @UiThread
  public AreaTypeActivity_ViewBinding(AreaTypeActivity target) {
    // Uses the window's decor view as the search root, so every ID must be in the content view set
    // before binding, as onCreate does by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaTypeActivity_ViewBinding(AreaTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the ID is missing or the
    // view has another type. A layout change without a matching field change therefore fails at
    // bind time.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.load_url_wb, "field 'mWebview'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'leftImage'", ImageView.class);
    target.tv_topbar_center_text = Utils.findRequiredViewAsType(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'right'", ImageView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.fragment_home_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.linear_parent = Utils.findRequiredViewAsType(source, R.id.linear_parent, "field 'linear_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaTypeActivity target = this.target;
    // Calling unbind a second time throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.bar = null;
    target.leftImage = null;
    target.tv_topbar_center_text = null;
    target.right = null;
    target.rvRecommend = null;
    target.mRefresh = null;
    target.linear_parent = null;
  }
}
