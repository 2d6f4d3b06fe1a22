/*
 * Binds the fragment's three @BindView fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. The constructor fails if any id is missing or its view has another
 * type. unbind works once; a second call throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.fragment.mianFragment.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class CommunityDynamicFragment_ViewBinding implements Unbinder {
  private CommunityDynamicFragment target;

  @UiThread
  public CommunityDynamicFragment_ViewBinding(CommunityDynamicFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.fragment_coupon_manage_rv_content, "field 'rvContent'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rvContent = null;
    target.mRefresh = null;
    target.state_layout = null;
  }
}
