/*
 * Butter Knife binding for DesignerSubmitActivity. The constructor looks up each annotated view by
 * id in the given root and assigns it to the matching activity field, and unbind clears those
 * fields so the views are released.
 */
package com.calmenex.duoji.mvp.ui.home.designhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.widgets.FlowLayout;

public class DesignerSubmitActivity_ViewBinding implements Unbinder {
  private DesignerSubmitActivity target;

  @UiThread
  public DesignerSubmitActivity_ViewBinding(DesignerSubmitActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignerSubmitActivity_ViewBinding(DesignerSubmitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or belongs
    // to another view type.
    target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", FlowLayout.class);
    target.activity_login_tv_login = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_login, "field 'activity_login_tv_login'", TextView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_reson = Utils.findRequiredViewAsType(source, R.id.edit_reson, "field 'edit_reson'", EditText.class);
    target.linear_back_reason = Utils.findRequiredViewAsType(source, R.id.linear_back_reason, "field 'linear_back_reason'", LinearLayout.class);
    target.text_reason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'text_reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignerSubmitActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_add_pic = null;
    target.activity_login_tv_login = null;
    target.edit_name = null;
    target.edit_reson = null;
    target.linear_back_reason = null;
    target.text_reason = null;
  }
}
