/*
 * Fills the six view fields of LoadUrlActivity by finding each id under a root view and casting it
 * to the field's type, and sets them back to null on unbind. findRequiredViewAsType makes a
 * missing id or a wrong view type fail at bind time rather than later.
 */
package com.calmenex.duoji.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class LoadUrlActivity_ViewBinding implements Unbinder {
  private LoadUrlActivity target;

  @UiThread
  public LoadUrlActivity_ViewBinding(LoadUrlActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadUrlActivity_ViewBinding(LoadUrlActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.load_url_wb, "field 'mWebview'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'leftImage'", ImageView.class);
    target.tv_topbar_center_text = Utils.findRequiredViewAsType(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'right'", ImageView.class);
    target.iv_topbar_xx = Utils.findRequiredViewAsType(source, R.id.iv_topbar_xx, "field 'iv_topbar_xx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadUrlActivity target = this.target;
    // unbind may run only once. A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.bar = null;
    target.leftImage = null;
    target.tv_topbar_center_text = null;
    target.right = null;
    target.iv_topbar_xx = null;
  }
}
