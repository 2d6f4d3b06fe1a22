/*
 * Generated ButterKnife binder that fills the activity's list, pull-to-refresh frame and state
 * layout fields from their view ids in bind, then clears all three in unbind.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MyListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyActivtiesActivity$$ViewBinder<T extends com.calmenex.duoji.ui.usercenter.MyActivtiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks the id, so each of these three views
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.list_public, "field 'mActivitylist'");
    target.mActivitylist = (MyListView) finder.castView(view, R.id.list_public, "field 'mActivitylist'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.statelayout, "field 'statelayout'");
    target.statelayout = (StateLayout) finder.castView(view, R.id.statelayout, "field 'statelayout'");
  }

  /**
   * Nulling the fields releases the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mActivitylist = null;
    target.mRefresh = null;
    target.statelayout = null;
  }
}
