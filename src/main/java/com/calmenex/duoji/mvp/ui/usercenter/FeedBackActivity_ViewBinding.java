/*
 * Butter Knife binding for FeedBackActivity. The constructor finds the photo row, submit button,
 * reason and phone fields, reason group and counter under the given root and assigns them to the
 * activity's fields; unbind clears them all.
 */
package com.calmenex.duoji.mvp.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class FeedBackActivity_ViewBinding implements Unbinder
{
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target)
  {
    // With no root view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is of a different type.
    target.linear_add_pic = Utils.findRequiredViewAsType(source, R.id.linear_add_pic, "field 'linear_add_pic'", LinearLayout.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.edit_reson = Utils.findRequiredViewAsType(source, R.id.edit_reson, "field 'edit_reson'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.group_reason = Utils.findRequiredViewAsType(source, R.id.group_reason, "field 'group_reason'", RadioGroup.class);
    target.text_num = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'text_num'", TextView.class);
  }

  @Override
@CallSuper
  public void unbind()
  {
    FeedBackActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_add_pic = null;
    target.text_ok = null;
    target.edit_reson = null;
    target.edit_phone = null;
    target.group_reason = null;
    target.text_num = null;
  }
}
