/*
 * Connects DuoBeansActivity's refresh view and list fields to views found by id, and nulls them on
 * unbind. The one-argument constructor looks them up in the activity's decor view, so the content
 * layout must be set first; a second unbind throws.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class DuoBeansActivity_ViewBinding implements Unbinder {
  private DuoBeansActivity target;

  @UiThread
  public DuoBeansActivity_ViewBinding(DuoBeansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuoBeansActivity_ViewBinding(DuoBeansActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.list_duodou = Utils.findRequiredViewAsType(source, R.id.list_duodou, "field 'list_duodou'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuoBeansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.list_duodou = null;
  }
}
