/*
 * Connects the coupon fragment's three layout views to its fields. bind finds each required view
 * by id in source and casts it to the field's type. unbind sets the same three fields back to null
 * so the views are no longer held. Each quoted field description is passed to the finder along
 * with the id, alongside the lookup it names.
 */
package com.calmenex.duoji.ui.usercenter.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponFragment1$$ViewBinder<T extends CouponFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_coupon_manage_rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.fragment_coupon_manage_rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'state_layout'");
    target.state_layout = finder.castView(view, R.id.state_layout, "field 'state_layout'");
  }

  @Override public void unbind(T target) {
    target.rvContent = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
