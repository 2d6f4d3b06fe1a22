/*
 * Assigns the required ListView list_all of a FriendMessageFragment from its inflated layout,
 * throwing if it is absent, and unbind sets it back to null.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class FriendMessageFragment_ViewBinding implements Unbinder {
  private FriendMessageFragment target;

  @UiThread
  public FriendMessageFragment_ViewBinding(FriendMessageFragment target, View source) {
    this.target = target;

    target.list_all = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'list_all'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendMessageFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_all = null;
  }
}
