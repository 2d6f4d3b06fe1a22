/*
 * Copies three required views from a fragment's inflated layout into the fields list_public,
 * mRefresh and state_layout of a VPFragment2. Each lookup fails at construction if its id is
 * missing or the view has the wrong type. unbind nulls those fields again and drops the target.
 */
package com.calmenex.duoji.mvp.ui.usercenter.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class VPFragment2_ViewBinding implements Unbinder {
  private VPFragment2 target;

  @UiThread
  public VPFragment2_ViewBinding(VPFragment2 target, View source) {
    this.target = target;

    target.list_public = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'list_public'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPFragment2 target = this.target;
    // Clearing the target first means a second unbind call hits this check and throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_public = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
