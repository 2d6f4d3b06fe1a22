/*
 * Binds seven views from a message-comment layout into a MessageCommentFragment's fields when
 * constructed, and clears them again in unbind. Each lookup goes by id in the given root view and
 * casts to the field's type. A layout that lacks one of these ids fails at bind time, and the
 * quoted field name appears in the error message. unbind drops its own reference before nulling
 * the fields, so a binding can be cleared only once.
 */
package com.calmenex.duoji.mvp.ui.usercenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.statelayout.StateLayout;
import com.calmenex.duoji.R;
import com.liaoinstan.springview.widget.SpringView;

public class MessageCommentFragment_ViewBinding implements Unbinder {
  private MessageCommentFragment target;

  @UiThread
  public MessageCommentFragment_ViewBinding(MessageCommentFragment target, View source) {
    this.target = target;

    // Views are looked up under source, not the whole window, so source must be the fragment's
    // inflated root.
    target.recycler_fens = Utils.findRequiredViewAsType(source, R.id.recycler_fens, "field 'recycler_fens'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_public_view, "field 'mRefresh'", SpringView.class);
    target.linear_comment = Utils.findRequiredViewAsType(source, R.id.linear_comment, "field 'linear_comment'", LinearLayout.class);
    target.edit_input = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'edit_input'", EditText.class);
    target.fragme_root = Utils.findRequiredViewAsType(source, R.id.fragme_root, "field 'fragme_root'", LinearLayout.class);
    target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCommentFragment target = this.target;
    // A second unbind on the same binding throws here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_fens = null;
    target.mRefresh = null;
    target.linear_comment = null;
    target.edit_input = null;
    target.fragme_root = null;
    target.text_ok = null;
    target.state_layout = null;
  }
}
