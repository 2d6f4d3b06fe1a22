/*
 * Looks up the ten views of the note-detail header holder by id and expected class and stores them
 * in its fields. unbind later nulls every field. The constructor is marked to run on the UI
 * thread. The binding can be cleared once; a second clear throws.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class HeadDelegate$HeadViewHolder_ViewBinding implements Unbinder {
  private HeadDelegate.HeadViewHolder target;

  @UiThread
  public HeadDelegate$HeadViewHolder_ViewBinding(HeadDelegate.HeadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class, and the quoted
    // field name appears in the error.
    target.vpHeadDelegate = Utils.findRequiredViewAsType(source, R.id.vpHeadDelegate, "field 'vpHeadDelegate'", ViewPager.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivHeadPicture = Utils.findRequiredViewAsType(source, R.id.ivHeadPicture, "field 'ivHeadPicture'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_attention = Utils.findRequiredViewAsType(source, R.id.text_attention, "field 'text_attention'", TextView.class);
    target.text_comment_num = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'text_comment_num'", TextView.class);
    target.text_collect_num = Utils.findRequiredViewAsType(source, R.id.text_collect_num, "field 'text_collect_num'", TextView.class);
    target.relat_user = Utils.findRequiredViewAsType(source, R.id.relat_user, "field 'relat_user'", RelativeLayout.class);
    target.text_time = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadDelegate.HeadViewHolder target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so it no longer keeps the
    // inflated layout reachable through them.
    target.vpHeadDelegate = null;
    target.tvDes = null;
    target.tvUserName = null;
    target.ivHeadPicture = null;
    target.text_title = null;
    target.text_attention = null;
    target.text_comment_num = null;
    target.text_collect_num = null;
    target.relat_user = null;
    target.text_time = null;
  }
}
