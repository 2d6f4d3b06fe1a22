/*
 * ButterKnife binding for BannerTopicActivity. The constructor looks up the refresh frame, the
 * product RecyclerView, the header image and the description TextView by id and assigns each one
 * to the activity's fields. unbind nulls those fields and refuses a second call.
 */
package com.calmenex.duoji.mvp.ui.home.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BannerTopicActivity_ViewBinding implements Unbinder {
  private BannerTopicActivity target;

  @UiThread
  public BannerTopicActivity_ViewBinding(BannerTopicActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor only works after the
    // activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerTopicActivity_ViewBinding(BannerTopicActivity target, View source) {
    this.target = target;

    // Required lookups fail immediately when an id is missing or when the view is not of the
    // expected class; the quoted text identifies the field in that failure.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.rvEssay = Utils.findRequiredViewAsType(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'", RecyclerView.class);
    target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerTopicActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.rvEssay = null;
    target.image_back = null;
    target.text_content = null;
  }
}
