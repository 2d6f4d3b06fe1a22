/*
 * Binds the two views that ShequTypeActivity marks with @Bind: bind finds each required view by id
 * in source, casts it and stores it in the target field, and unbind sets both fields back to null.
 */
package com.calmenex.duoji.ui.shequ;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShequTypeActivity$$ViewBinder<T extends ShequTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the layout lacks the id, so the activity
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    target.rvEssay = (RecyclerView) finder.castView(view, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.rvEssay = null;
  }
}
