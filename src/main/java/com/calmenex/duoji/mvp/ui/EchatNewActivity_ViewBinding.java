/*
 * Assigns EchatNewActivity's six view fields from views found by ID under a root view, which
 * defaults to the window's decor view, and clears them again on unbind. findRequiredViewAsType
 * throws if a view is missing or has the wrong type, naming the field in its message.
 */
package com.calmenex.duoji.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class EchatNewActivity_ViewBinding implements Unbinder {
  private EchatNewActivity target;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  @UiThread
  public EchatNewActivity_ViewBinding(EchatNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EchatNewActivity_ViewBinding(EchatNewActivity target, View source) {
    this.target = target;

    target.leftImage = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'leftImage'", ImageView.class);
    target.tv_topbar_center_text = Utils.findRequiredViewAsType(source, R.id.tv_topbar_center_text, "field 'tv_topbar_center_text'", TextView.class);
    target.text_finish = Utils.findRequiredViewAsType(source, R.id.text_finish, "field 'text_finish'", TextView.class);
    target.linear_root = Utils.findRequiredViewAsType(source, R.id.linear_root, "field 'linear_root'", LinearLayout.class);
    target.chatWebView = Utils.findRequiredViewAsType(source, R.id.chatWebView, "field 'chatWebView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EchatNewActivity target = this.target;
    // unbind may run only once. The target is nulled first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.tv_topbar_center_text = null;
    target.text_finish = null;
    target.linear_root = null;
    target.chatWebView = null;
    target.bar = null;
  }
}
