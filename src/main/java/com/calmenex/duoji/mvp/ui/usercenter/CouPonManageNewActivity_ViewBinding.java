/*
 * Connects CouPonManageNewActivity's two annotated view fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so the
 * content layout must be set before it runs; a second unbind throws.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class CouPonManageNewActivity_ViewBinding implements Unbinder {
  private CouPonManageNewActivity target;

  @UiThread
  public CouPonManageNewActivity_ViewBinding(CouPonManageNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouPonManageNewActivity_ViewBinding(CouPonManageNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type, and names the
    // field in the message.
    target.mViewPager1 = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager1'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouPonManageNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager1 = null;
    target.mTabLayout = null;
  }
}
