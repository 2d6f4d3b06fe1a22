/*
 * Binds ten view fields of SearchActivity to the views in its layout by id, and later clears them.
 * The constructor fills the target's fields from a source view, which defaults to the activity's
 * window decor view. unbind sets the same fields back to null and may run only once for each
 * binding.
 */
package com.calmenex.duoji.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dv.Widgets.DvClearEditText;
import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.MyListView;
import com.calmenex.duoji.widgets.flowtag.FlowTagLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks up views across the whole window hierarchy, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the source or the
    // view is not of the given class, so a layout mismatch fails here rather than as a later null
    // field.
    target.list_net = Utils.findRequiredViewAsType(source, R.id.list_net, "field 'list_net'", MyListView.class);
    target.linear_history = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linear_history'", LinearLayout.class);
    target.linear_net = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linear_net'", LinearLayout.class);
    target.serch_cont_ed = Utils.findRequiredViewAsType(source, R.id.serch_cont_ed, "field 'serch_cont_ed'", DvClearEditText.class);
    target.mobile_flow_layout = Utils.findRequiredViewAsType(source, R.id.mobile_flow_layout, "field 'mobile_flow_layout'", FlowTagLayout.class);
    target.ftl_history = Utils.findRequiredViewAsType(source, R.id.ftl_history, "field 'ftl_history'", FlowTagLayout.class);
    target.text_serach = Utils.findRequiredViewAsType(source, R.id.text_serach, "field 'text_serach'", TextView.class);
    target.text_delete_all = Utils.findRequiredViewAsType(source, R.id.text_delete_all, "field 'text_delete_all'", ImageView.class);
    target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
    target.linear_history_content = Utils.findRequiredViewAsType(source, R.id.linear_history_content, "field 'linear_history_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A repeated unbind is rejected with an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.list_net = null;
    target.linear_history = null;
    target.linear_net = null;
    target.serch_cont_ed = null;
    target.mobile_flow_layout = null;
    target.ftl_history = null;
    target.text_serach = null;
    target.text_delete_all = null;
    target.iv_topbar_back = null;
    target.linear_history_content = null;
  }
}
