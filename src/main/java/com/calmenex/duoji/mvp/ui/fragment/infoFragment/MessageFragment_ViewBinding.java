/*
 * Binds MessageFragment's list view and refresh view by id when the binding is constructed, and
 * clears both fields on unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type. Unbind can run only once; a second call throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.mMessgeageListview = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'mMessgeageListview'", SwipeMenuListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeat call fails at the check above.
    this.target = null;

    target.mMessgeageListview = null;
    target.mRefresh = null;
  }
}
