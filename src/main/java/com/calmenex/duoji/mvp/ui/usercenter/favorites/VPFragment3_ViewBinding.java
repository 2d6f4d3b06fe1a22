/*
 * Fills the list_public, mRefresh and state_layout fields of a VPFragment3 from its inflated
 * layout, and each lookup throws if its view is absent or of another type. unbind sets those
 * fields to null, so code in VPFragment3 that runs after unbinding must check them for null.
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

public class VPFragment3_ViewBinding implements Unbinder {
  private VPFragment3 target;

  @UiThread
  public VPFragment3_ViewBinding(VPFragment3 target, View source) {
    this.target = target;

    target.list_public = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'list_public'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPFragment3 target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_public = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
