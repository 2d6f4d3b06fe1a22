/*
 * Binds the listview and bar fields of a Fragment_ListView from the given root view and nulls them
 * on unbind. Since target is cleared at the start of unbind, calling it a second time throws
 * IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.lzy.widget.vertical.VerticalWebView;

public class Fragment_ListView_ViewBinding implements Unbinder {
  private Fragment_ListView target;

  @UiThread
  public Fragment_ListView_ViewBinding(Fragment_ListView target, View source) {
    this.target = target;

    // Throws if R.id.listView cannot be found under source or is not a VerticalWebView. The quoted
    // field name appears in that message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", VerticalWebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_ListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.bar = null;
  }
}
