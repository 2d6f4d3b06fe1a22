/*
 * Looks up the message center's two tab layouts and two indicator views by id and assigns them to
 * the activity, failing at bind time if any id is missing. unbind sets all four fields back to
 * null.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class MessageCentorActivity_ViewBinding implements Unbinder {
  private MessageCentorActivity target;

  @UiThread
  public MessageCentorActivity_ViewBinding(MessageCentorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCentorActivity_ViewBinding(MessageCentorActivity target, View source) {
    this.target = target;

    target.linear_message = Utils.findRequiredViewAsType(source, R.id.linear_message, "field 'linear_message'", LinearLayout.class);
    target.linear_hudong = Utils.findRequiredViewAsType(source, R.id.linear_hudong, "field 'linear_hudong'", LinearLayout.class);
    // The indicator views are bound as plain View because the activity only changes their
    // visibility.
    target.view_hudong_tag = Utils.findRequiredView(source, R.id.view_hudong_tag, "field 'view_hudong_tag'");
    target.view_message_tag = Utils.findRequiredView(source, R.id.view_message_tag, "field 'view_message_tag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCentorActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_message = null;
    target.linear_hudong = null;
    target.view_hudong_tag = null;
    target.view_message_tag = null;
  }
}
