/*
 * Binds the two annotated views of DesignHallActivity: the constructors look up the works list and
 * the pull-to-refresh view by id, starting from the activity's decor view or a given root, and
 * assign them to its fields. A missing view or wrong type makes the lookup fail.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class DesignHallActivity_ViewBinding implements Unbinder {
  private DesignHallActivity target;

  @UiThread
  public DesignHallActivity_ViewBinding(DesignHallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignHallActivity_ViewBinding(DesignHallActivity target, View source) {
    this.target = target;

    target.fragment_discover_rv_essay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'fragment_discover_rv_essay'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignHallActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_discover_rv_essay = null;
    target.mRefresh = null;
  }
}
