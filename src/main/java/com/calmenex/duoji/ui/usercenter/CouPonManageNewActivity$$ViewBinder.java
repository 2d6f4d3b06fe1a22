/*
 * Binds the ViewPager and TabLayout of a CouPonManageNewActivity by id and clears both on unbind;
 * bind must come before any use of the two fields, and a missing view for either id fails during
 * bind.
 */
package com.calmenex.duoji.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class CouPonManageNewActivity$$ViewBinder<T extends com.calmenex.duoji.ui.usercenter.CouPonManageNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_view, "field 'mViewPager1'");
    target.mViewPager1 = finder.castView(view, R.id.vp_view, "field 'mViewPager1'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager1 = null;
    target.mTabLayout = null;
  }
}
