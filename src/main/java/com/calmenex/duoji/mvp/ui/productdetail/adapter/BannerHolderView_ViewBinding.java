/*
 * Connects a BannerHolderView to its layout. The constructor looks up banner_img in the given
 * source and stores it in the holder's bannerImg field, and unbind clears that field again. The
 * first unbind drops the target reference, so a second call throws IllegalStateException.
 */
package com.calmenex.duoji.mvp.ui.productdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class BannerHolderView_ViewBinding implements Unbinder {
  private BannerHolderView target;

  @UiThread
  public BannerHolderView_ViewBinding(BannerHolderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not an ImageView, and its message
    // names the field.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerHolderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind fail the null check above.
    this.target = null;

    target.bannerImg = null;
  }
}
