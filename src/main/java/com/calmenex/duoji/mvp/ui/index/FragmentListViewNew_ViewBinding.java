/*
 * Binds the listview and bar fields of a FragmentListViewNew from the root view it is given, and
 * sets them back to null on unbind. Because target is cleared first, a second unbind throws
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

public class FragmentListViewNew_ViewBinding implements Unbinder {
  private FragmentListViewNew target;

  @UiThread
  public FragmentListViewNew_ViewBinding(FragmentListViewNew target, View source) {
    this.target = target;

    // Throws if R.id.listView is missing under source or is not a VerticalWebView. The field name
    // in quotes appears in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listview'", VerticalWebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListViewNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.bar = null;
  }
}
