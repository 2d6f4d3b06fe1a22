/*
 * Connects the three views that DuoBeansActivity marks with @Bind. bind looks up each required
 * view by id inside source, casts it to the field's type and stores it on the target. unbind
 * clears the same three fields.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class DuoBeansActivity$$ViewBinder<T extends DuoBeansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_dkp_tv_dkp, "field 'fragment_dkp_tv_dkp'");
    target.fragment_dkp_tv_dkp = finder.castView(view, R.id.fragment_dkp_tv_dkp, "field 'fragment_dkp_tv_dkp'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_duodou, "field 'list_duodou'");
    target.list_duodou = finder.castView(view, R.id.list_duodou, "field 'list_duodou'");
  }

  /**
   * Clearing the references lets the views be released after the screen goes away, and the fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.fragment_dkp_tv_dkp = null;
    target.mRefresh = null;
    target.list_duodou = null;
  }
}
