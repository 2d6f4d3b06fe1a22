/*
 * Assigns the fragment's list view and pull-to-refresh container from a root view that the caller
 * supplies, and clears both fields on unbind.
 */
package com.calmenex.duoji.mvp.ui.home.skipe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class DuojiSkipeFragment_ViewBinding implements Unbinder {
  private DuojiSkipeFragment target;

  @UiThread
  public DuojiSkipeFragment_ViewBinding(DuojiSkipeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source or the view has
    // another type.
    target.mMessgeageListview = Utils.findRequiredViewAsType(source, R.id.list_public, "field 'mMessgeageListview'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuojiSkipeFragment target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessgeageListview = null;
    target.mRefresh = null;
  }
}
