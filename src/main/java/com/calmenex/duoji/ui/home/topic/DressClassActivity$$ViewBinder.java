/*
 * Binds the dress class screen's ten view fields to views looked up by id, and nulls them all in
 * unbind. The fields are the refresh layout, the grid, three text views, the tag group and four
 * image views. Each pair of lines finds the view, failing with the quoted field name if the layout
 * lacks it, then casts it to the field's declared type. A layout change that drops or retypes any
 * of these ids therefore breaks binding for the whole screen.
 */
package com.calmenex.duoji.ui.home.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.calmenex.duoji.R;

public class DressClassActivity$$ViewBinder<T extends com.calmenex.duoji.ui.home.topic.DressClassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in onCreate, before initView and initData touch any of these
   * fields, so they are set by the time listeners and the adapter are attached.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    target.rvEssay = finder.castView(view, R.id.fragment_discover_rv_essay, "field 'rvEssay'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.text_other_content, "field 'text_other_content'");
    target.text_other_content = finder.castView(view, R.id.text_other_content, "field 'text_other_content'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tag_group'");
    target.tag_group = finder.castView(view, R.id.tag_group, "field 'tag_group'");
    view = finder.findRequiredView(source, R.id.include_fragment_home_hot_sort_01, "field 'include_fragment_home_hot_sort_01'");
    target.include_fragment_home_hot_sort_01 = finder.castView(view, R.id.include_fragment_home_hot_sort_01, "field 'include_fragment_home_hot_sort_01'");
    view = finder.findRequiredView(source, R.id.include_fragment_home_hot_01, "field 'include_fragment_home_hot_01'");
    target.include_fragment_home_hot_01 = finder.castView(view, R.id.include_fragment_home_hot_01, "field 'include_fragment_home_hot_01'");
    view = finder.findRequiredView(source, R.id.include_fragment_home_hot_02, "field 'include_fragment_home_hot_02'");
    target.include_fragment_home_hot_02 = finder.castView(view, R.id.include_fragment_home_hot_02, "field 'include_fragment_home_hot_02'");
    view = finder.findRequiredView(source, R.id.include_fragment_home_hot_03, "field 'include_fragment_home_hot_03'");
    target.include_fragment_home_hot_03 = finder.castView(view, R.id.include_fragment_home_hot_03, "field 'include_fragment_home_hot_03'");
  }

  /**
   * Setting every field back to null drops the activity's hold on the view tree; any use of these
   * fields after unbind would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.rvEssay = null;
    target.text_content = null;
    target.text_title = null;
    target.text_other_content = null;
    target.tag_group = null;
    target.include_fragment_home_hot_sort_01 = null;
    target.include_fragment_home_hot_01 = null;
    target.include_fragment_home_hot_02 = null;
    target.include_fragment_home_hot_03 = null;
  }
}
