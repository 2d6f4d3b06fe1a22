/*
 * Binds the fragment's recycler, SpringView and StateLayout fields from the given root view by id,
 * and clears them again on unbind. The target is dropped on unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.fragment.infoFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class CollectFensFragment_ViewBinding implements Unbinder {
  private CollectFensFragment target;

  @UiThread
  public CollectFensFragment_ViewBinding(CollectFensFragment target, View source) {
    this.target = target;

    target.attentionfans_recycler = Utils.findRequiredViewAsType(source, R.id.attentionfans_recycler, "field 'attentionfans_recycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFensFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionfans_recycler = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
