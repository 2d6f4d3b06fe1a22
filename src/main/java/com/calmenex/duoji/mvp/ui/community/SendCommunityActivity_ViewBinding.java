/*
 * Binds the activity's view fields to views found by id in the window's decor view or in a given
 * view, and clears them again on unbind. Each lookup is required and typed, so a missing view or a
 * view of another type makes binding fail.
 */
package com.calmenex.duoji.mvp.ui.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;
import com.calmenex.duoji.mvp.ui.richeditor.RichEditor;
import com.calmenex.duoji.widgets.FlowLayout;

public class SendCommunityActivity_ViewBinding implements Unbinder {
  private SendCommunityActivity target;

  @UiThread
  public SendCommunityActivity_ViewBinding(SendCommunityActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCommunityActivity_ViewBinding(SendCommunityActivity target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.richeditor = Utils.findRequiredViewAsType(source, R.id.richeditor, "field 'richeditor'", RichEditor.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.linear_richeditor = Utils.findRequiredViewAsType(source, R.id.linear_richeditor, "field 'linear_richeditor'", LinearLayout.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.linear_choice_pic = Utils.findRequiredViewAsType(source, R.id.linear_choice_pic, "field 'linear_choice_pic'", LinearLayout.class);
    target.image_pic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'image_pic'", ImageButton.class);
    target.image_product = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'image_product'", ImageButton.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", FlowLayout.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCommunityActivity target = this.target;
    // A second unbind call throws an exception, because the target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, then every bound field is set to null.
    this.target = null;

    target.richeditor = null;
    target.root_layout = null;
    target.linear_richeditor = null;
    target.text_ok = null;
    target.linear_choice_pic = null;
    target.image_pic = null;
    target.image_product = null;
    target.edit_title = null;
    target.linear_add_pic = null;
    target.text_num = null;
  }
}
