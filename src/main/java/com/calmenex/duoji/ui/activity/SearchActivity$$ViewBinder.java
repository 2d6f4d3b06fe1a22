/*
 * Connects each view field of SearchActivity to the view with the matching id, and clears those
 * fields again on unbind. ButterKnife.bind in SearchActivity.onCreate is what invokes bind on this
 * class.
 */
package com.calmenex.duoji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MyListView;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with the quoted field name in its
   * message when the id is missing from source. castView then casts the view to the field's
   * declared type, and the single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_histroy, "field 'list_histroy'");
    target.list_histroy = finder.castView(view, R.id.list_histroy, "field 'list_histroy'");
    view = finder.findRequiredView(source, R.id.list_net, "field 'list_net'");
    target.list_net = finder.castView(view, R.id.list_net, "field 'list_net'");
    view = finder.findRequiredView(source, R.id.linear_history, "field 'linear_history'");
    target.linear_history = finder.castView(view, R.id.linear_history, "field 'linear_history'");
    view = finder.findRequiredView(source, R.id.linear_net, "field 'linear_net'");
    target.linear_net = finder.castView(view, R.id.linear_net, "field 'linear_net'");
    view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
    view = finder.findRequiredView(source, R.id.mobile_flow_layout, "field 'mobile_flow_layout'");
    target.mobile_flow_layout = finder.castView(view, R.id.mobile_flow_layout, "field 'mobile_flow_layout'");
    view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach'");
    target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
    view = finder.findRequiredView(source, R.id.iv_topbar_back, "field 'iv_topbar_back'");
    target.iv_topbar_back = finder.castView(view, R.id.iv_topbar_back, "field 'iv_topbar_back'");
  }

  /**
   * Sets every bound field back to null so the activity no longer references the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.list_histroy = null;
    target.list_net = null;
    target.linear_history = null;
    target.linear_net = null;
    target.serch_cont_ed = null;
    target.mobile_flow_layout = null;
    target.text_serach = null;
    target.iv_topbar_back = null;
  }
}
