/*
 * Binds MessageLikeFragment's list, refresh container and state layout to its fields, and clears
 * them in unbind. Each view is a required, typed lookup by id, so a layout without one of them
 * fails at bind time. unbind nulls its target before the fields, so a second call throws.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class MessageLikeFragment_ViewBinding implements Unbinder {
  private MessageLikeFragment target;

  @UiThread
  public MessageLikeFragment_ViewBinding(MessageLikeFragment target, View source) {
    this.target = target;

    // The search is limited to source, the fragment's inflated root view.
    target.recycler_fens = Utils.findRequiredViewAsType(source, R.id.recycler_fens, "field 'recycler_fens'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLikeFragment target = this.target;
    // Any unbind after the first ends here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_fens = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
