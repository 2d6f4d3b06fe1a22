/*
 * Wires the activity's four view fields to views found by resource id in the given source, and
 * clears them again in unbind. ButterKnife.bind(this) in the activity reaches this class through
 * its $$ViewBinder name suffix, so the field names here must match the activity's package-visible
 * fields.
 */
package com.calmenex.duoji.ui.home.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class BannerTopicActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.topic.BannerTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    target.rvEssay = finder.castView(view, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
  }

  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.rvEssay = null;
    target.image_back = null;
    target.text_content = null;
  }
}
