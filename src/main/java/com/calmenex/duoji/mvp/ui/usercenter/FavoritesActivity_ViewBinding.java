/*
 * Butter Knife binding for FavoritesActivity. The constructor finds vp_view and tabs under the
 * given root view and stores them in the activity's fields, and unbind clears those fields.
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

public class FavoritesActivity_ViewBinding implements Unbinder
{
  private FavoritesActivity target;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target)
  {
    // With no root view given, the bindings are searched for under the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source)
  {
    this.target = target;

    target.mViewPager1 = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager1'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
@CallSuper
  public void unbind()
  {
    FavoritesActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager1 = null;
    target.mTabLayout = null;
  }
}
