/*
 * Binds three views of MessageActivity by id: the swipe-menu list, the pull-to-refresh frame and
 * the state layout. bind looks each one up in source as a required view and casts it to the
 * field's type. unbind nulls the same fields so the activity drops its view references.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id list_public feeds the field mMessgeageListview; the quoted description names the
    // field, so renaming the field means changing this string too.
    view = (View) finder.findRequiredView(source, R.id.list_public, "field 'mMessgeageListview'");
    target.mMessgeageListview = (SwipeMenuListView) finder.castView(view, R.id.list_public, "field 'mMessgeageListview'");
    view = (View) finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = (View) finder.findRequiredView(source, R.id.statelayout, "field 'statelayout'");
    target.statelayout = (StateLayout) finder.castView(view, R.id.statelayout, "field 'statelayout'");
  }

  @Override public void unbind(T target) {
    target.mMessgeageListview = null;
    target.mRefresh = null;
    target.statelayout = null;
  }
}
