/*
 * Fills the three view fields of CouponFragment3 from the inflated layout and clears them when
 * unbound. The constructor looks up each view by id and expected type; unbind nulls the same
 * fields and drops the target.
 */
package com.calmenex.duoji.mvp.ui.usercenter.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class CouponFragment3_ViewBinding implements Unbinder {
  private CouponFragment3 target;

  @UiThread
  public CouponFragment3_ViewBinding(CouponFragment3 target, View source) {
    this.target = target;

    // The required lookup throws at bind time when the id is absent or the view has another class.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.fragment_coupon_manage_rv_content, "field 'rvContent'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment3 target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
