/*
 * Fills and clears the three view fields of CouponFragment3. bind finds each view in source by
 * resource id and casts it into the matching field, and unbind nulls those fields again. The
 * fragment's initData reads these fields, so binding has to happen before it.
 */
package com.calmenex.duoji.ui.usercenter.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponFragment3$$ViewBinder<T extends com.calmenex.duoji.ui.usercenter.coupon.CouponFragment3> implements
    ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final  ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the exception thrown when the id is not found or the
    // view cannot be cast.
    view = finder.findRequiredView(source, R.id.fragment_coupon_manage_rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.fragment_coupon_manage_rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
