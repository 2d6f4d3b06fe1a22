/*
 * Binds twelve view fields of SerachResultActivity to the views of its layout by id, and later
 * clears them. The constructor fills the fields from a source view, which defaults to the window
 * decor view, and unbind sets them to null exactly once.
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

public class SerachResultActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null after unbind, so a second unbind can be detected.
   */
  private SerachResultActivity target;

  @UiThread
  public SerachResultActivity_ViewBinding(SerachResultActivity target) {
    // Lookups search the whole window, so this needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachResultActivity_ViewBinding(SerachResultActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws an exception naming the quoted field, so
    // layout changes fail at bind time.
    target.linear_find = Utils.findRequiredViewAsType(source, R.id.linear_find, "field 'linear_find'", LinearLayout.class);
    target.linear_product = Utils.findRequiredViewAsType(source, R.id.linear_product, "field 'linear_product'", LinearLayout.class);
    target.linear_user = Utils.findRequiredViewAsType(source, R.id.linear_user, "field 'linear_user'", LinearLayout.class);
    // The three tab underline fields are declared as plain View, so they are found without a type
    // check or cast.
    target.view_find_tag = Utils.findRequiredView(source, R.id.view_find_tag, "field 'view_find_tag'");
    target.view_product_tag = Utils.findRequiredView(source, R.id.view_product_tag, "field 'view_product_tag'");
    target.view_user_tag = Utils.findRequiredView(source, R.id.view_user_tag, "field 'view_user_tag'");
    target.text_find = Utils.findRequiredViewAsType(source, R.id.text_find, "field 'text_find'", TextView.class);
    target.text_product = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'text_product'", TextView.class);
    target.text_user = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'text_user'", TextView.class);
    target.iv_topbar_back = Utils.findRequiredViewAsType(source, R.id.iv_topbar_back, "field 'iv_topbar_back'", ImageView.class);
    target.serch_cont_ed = Utils.findRequiredViewAsType(source, R.id.serch_cont_ed, "field 'serch_cont_ed'", DvClearEditText.class);
    target.text_serach = Utils.findRequiredViewAsType(source, R.id.text_serach, "field 'text_serach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachResultActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's hold on its views after unbinding.
    target.linear_find = null;
    target.linear_product = null;
    target.linear_user = null;
    target.view_find_tag = null;
    target.view_product_tag = null;
    target.view_user_tag = null;
    target.text_find = null;
    target.text_product = null;
    target.text_user = null;
    target.iv_topbar_back = null;
    target.serch_cont_ed = null;
    target.text_serach = null;
  }
}
