/*
 * Fills CommentHeaderDelegate.ViewHolder's tvCommmentNum and ll_all_comment fields from the
 * inflated header view and clears both on unbind.
 */
package com.calmenex.duoji.adapter.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmenex.duoji.R;

public class CommentHeaderDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommentHeaderDelegate.ViewHolder target;

  @UiThread
  public CommentHeaderDelegate$ViewHolder_ViewBinding(CommentHeaderDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if item_note_comment_header lacks the id or the view has a different
    // type, such as ll_all_comment not being a LinearLayout.
    target.tvCommmentNum = Utils.findRequiredViewAsType(source, R.id.tvCommmentNum, "field 'tvCommmentNum'", TextView.class);
    target.ll_all_comment = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'll_all_comment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHeaderDelegate.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommmentNum = null;
    target.ll_all_comment = null;
  }
}
