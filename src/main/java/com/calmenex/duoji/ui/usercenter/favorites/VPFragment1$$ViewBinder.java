/*
 * Fills the three view fields of a VPFragment1 from its inflated layout and clears them again on
 * unbind. findRequiredView fails at bind time if an id is missing, and names the field using the
 * quoted string.
 */
package com.calmenex.duoji.ui.usercenter.favorites;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class VPFragment1$$ViewBinder<T extends VPFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  /**
   * Dropping these references lets the fragment's views be released once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.list_public = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
