/*
 * Connects the five views that SendCommunityNewActivity uses to its fields by id. The constructor
 * looks each view up under a root view and assigns it, and unbind clears those fields and the
 * stored target.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class SendCommunityNewActivity_ViewBinding implements Unbinder {
  private SendCommunityNewActivity target;

  @UiThread
  public SendCommunityNewActivity_ViewBinding(SendCommunityNewActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCommunityNewActivity_ViewBinding(SendCommunityNewActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type.
    target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", LinearLayout.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCommunityNewActivity target = this.target;
    // The target is cleared below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_add_pic = null;
    target.text_ok = null;
    target.edit_title = null;
    target.edit_content = null;
    target.text_num = null;
  }
}
